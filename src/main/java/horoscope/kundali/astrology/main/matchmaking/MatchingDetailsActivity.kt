/*
 * Shows the match-making result screen: it reads the signed-in user's birth profile from shared
 * preferences and the partner's details from the launch intent, then hosts a four-tab pager of
 * report pages under a titled header. onCreate fixes the order: preferences and extras are loaded
 * first (getPrefValue), then the header is built from the title they supply, then the banner ad
 * and tabs are set up. The partner_* values are public, while the user's own values stay private
 * to this class.
 */
package horoscope.kundali.astrology.main.matchmaking

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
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

class MatchingDetailsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Partner birth data, all kept as strings exactly as passed in the intent extras; empty until
     * getPrefValue runs.
     */
    var partner_birth_date = ""
    var partner_birth_time = ""
    var partner_name = ""
    var partner_latitude =""
    var partner_longitude = ""
    var partner_timezone = ""

    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var user_data: UserData? = null
    private var strHeader = ""
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    /**
     * Extras of the launching intent. Both the header title and the partner fields are read from
     * it.
     */
    private var bundle_data: Bundle? = null
    private var first_name = ""
    private var last_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    private var language_code = ""
    private var latitude = ""
    private var longitude = ""
    private var timezone = ""
    /**
     * Nullable because it is copied from UserData.gender, which may itself be absent.
     */
    private var gender: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kundali_details)

        // Logs one analytics event named "Make Matching" each time the screen is created.
        ViewUtils.set_FirebaseAnalytics_Events(this@MatchingDetailsActivity, "Make Matching")
        mySharedPreferences = MySharedPreferences.getInstance(this@MatchingDetailsActivity)
        gson = Gson()
        // Must run before init_view_header, because set_header shows strHeader, which is only
        // filled here.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        //banner ad code
        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this@MatchingDetailsActivity, ad_view_container)

        val viewPager: ViewPager = findViewById(R.id.view_pager)
        val tabs: TabLayout = findViewById(R.id.tabs)
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = sectionsPagerAdapter
        tabs.setupWithViewPager(viewPager)

        // Keeps the selected tab in step when the user swipes between pages.
        val tabChangeListener = TabLayout.TabLayoutOnPageChangeListener(tabs)
        viewPager.addOnPageChangeListener(tabChangeListener)

        // The reverse direction: tapping a tab moves the pager to the same position, so tabs and
        // pages stay paired by index.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // When extras exist they must hold a non-null title string, or the !! throws.
            strHeader=bundle_data!!.getString(AppConstants.argument_Title)!!

        }
        // The stored profile is a JSON string decoded by Gson into UserData, and the user fields
        // below are copied from it.
        val json = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson!!.fromJson(json, UserData::class.java)
        Log.e("userData", "$json")
        first_name = user_data!!.first_name
        last_name = user_data!!.last_name
        latitude = user_data!!.birth_latitude
        longitude = user_data!!.birth_longitude
        day = user_data!!.birth_day
        month = user_data!!.birth_month
        year = user_data!!.birth_year
        minute = user_data!!.birth_minute
        // Uses the 24-hour field, so for example 6 PM arrives as "18" rather than "6".
        hour = user_data!!.birth_hour_24
        timezone = user_data!!.birth_timezone
        gender = user_data!!.gender

        // Each partner key is read with !!, so the intent must supply all six as strings.
        partner_name = bundle_data!!.getString("partner_name")!!
        partner_birth_date = bundle_data!!.getString("partner_birth_date")!!
        partner_birth_time = bundle_data!!.getString("partner_birth_time")!!
        partner_latitude = bundle_data!!.getString("partner_latitude")!!
        partner_longitude = bundle_data!!.getString("partner_longitude")!!
        partner_timezone = bundle_data!!.getString("partner_timezone")!!

        // Falls back to the English constant when no language has been saved.
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        // Only the back arrow registers this activity as its click listener, so onClick sees just
        // that view.
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.img_back_arrow -> {
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(this@MatchingDetailsActivity,this@MatchingDetailsActivity)
                onBackPressed()
            }
        }
    }

    fun initView() {

    }

    fun set_On_Click() {

    }



}
