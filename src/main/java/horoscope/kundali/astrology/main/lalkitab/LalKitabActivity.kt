/*
 * Builds the Lal Kitab screen. onCreate reads the title extra and the stored user profile, sets
 * the header text and back arrow, and then connects a ViewPager and TabLayout through
 * SectionsPagerAdapter. The calls must run in order: getPrefValue fills strHeader before
 * init_view_header calls set_header to show it. Two listeners keep the tab strip and the pager in
 * step in both directions.
 */
package horoscope.kundali.astrology.main.lalkitab

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

class LalKitabActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    /**
     * Stays empty when the activity starts without extras, so the header then shows no text.
     */
    private var strHeader: String = ""
    /**
     * Holds the launching intent's extras, or null when there were none.
     */
    private var bundle_data: Bundle? = null

    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var user_data: UserData? = null

    private var first_name: String? = ""
    private var last_name: String? = ""
    private var day: String? = ""
    private var month: String? = ""
    private var year: String? = ""
    private var hour: String? = ""
    private var minute: String? = ""
    private var latitude: String? = ""
    private var longitude: String? = ""
    private var timezone: String? = ""
    private var gender: Int? = 0
    private var language_code: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kundali_details)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "LalKitabActivity")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        // Must run before init_view_header, because set_header reads the strHeader value filled
        // here.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val tabs = findViewById<TabLayout>(R.id.tabs)
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        // The adapter builds each page's fragment from its position and takes each tab title from
        // TAB_TITLES.
        viewPager.setAdapter(sectionsPagerAdapter)
        tabs.setupWithViewPager(viewPager)
        // Swiping the pager moves the tab indicator, and onTabSelected below moves the pager when
        // a tab is tapped.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * If extras exist, they must hold the title key, because the !! throws when getString returns
     * null. The profile is stored as JSON under KEY_USER_DATA and decoded with Gson. A profile
     * must already be saved, since Gson returns null for null input and user_data!! would then
     * throw.
     */
    fun getPrefValue() {
        val extras = intent.extras
        bundle_data = extras
        if (extras != null) {
            strHeader = extras.getString((AppConstants.argument_Title))!!
        }
        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson!!.fromJson(userData, UserData::class.java)
        Log.e("userData", "" + userData)

        first_name = user_data!!.first_name
        last_name = user_data!!.last_name
        latitude = user_data!!.birth_latitude
        longitude = user_data!!.birth_longitude
        day = user_data!!.birth_day
        month = user_data!!.birth_month
        year = user_data!!.birth_year
        minute = user_data!!.birth_minute
        hour = user_data!!.birth_hour_24
        timezone = user_data!!.birth_timezone
        gender = user_data!!.gender
        // Falls back to English when no language has been chosen yet.
        language_code = mySharedPreferences!!.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        // The back arrow is the only view this activity registers with onClick.
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden first so that it does not stay open after the screen is left.
        if (v!!.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        }
    }

    fun initView() {}
    fun set_On_Click() {}
}
