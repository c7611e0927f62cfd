/*
 * Shows a tabbed Sade Sati details screen. onCreate loads the saved user profile and the header
 * title, builds the header bar, and then attaches SectionsPagerAdapter to a ViewPager that is
 * linked to a TabLayout. getPrefValue fills the birth-detail fields from the JSON stored under
 * KEY_USER_DATA and reads the title from the launch intent. It must run before init_view_header,
 * because set_header reads strHeader. The only click handled is the back arrow, which hides the
 * keyboard and goes back.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.content.Context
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

class SadheSatiDetailsActivity : AppCompatActivity(), View.OnClickListener {
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var img_info: AppCompatImageView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    private var gson: Gson? = null
    private var bundle_data: Bundle? = null
    private var user_data: UserData? = null
    /**
     * Header text taken from the launch extras; it stays empty when the activity is started
     * without extras.
     */
    private var strHeader: String = ""

    /**
     * Birth details are copied one by one from user_data in getPrefValue and stay empty strings
     * until that runs.
     */
    private var first_name: String = ""
    private var last_name: String = ""
    private var day: String = ""
    private var month: String = ""
    private var year: String = ""
    private var hour: String = ""
    private var minute: String = ""
    private var latitude: String = ""
    private var longitude: String = ""
    private var timezone: String = ""
    /**
     * Taken from user_data.gender; the initial 0 only holds before getPrefValue runs.
     */
    private var gender: Int? = 0
    /**
     * Selected language from preferences, falling back to AppConstants.ENGLISH_LANG when nothing
     * is stored.
     */
    private var language_code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kundali_details)
        val context: Context = this
        val activity: AppCompatActivity = this
        AppAdmob.checkInterstitialAdTimer(context, activity)
        ViewUtils.set_FirebaseAnalytics_Events(activity, "SaheSatiDetailsActivity")

        // Must be set before getPrefValue, which dereferences it with !!.
        mySharedPreferences = MySharedPreferences.getInstance(context)

        gson = Gson()
        // Order matters here: getPrefValue fills strHeader, which init_view_header then shows
        // through set_header.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val viewPager: ViewPager = findViewById(R.id.view_pager)
        val tabs: TabLayout = findViewById(R.id.tabs)

        // The adapter builds one page per entry in TAB_TITLES.
        viewPager.adapter = SectionsPagerAdapter(this, supportFragmentManager)
        tabs.setupWithViewPager(viewPager)

        //Add this for viewPager tabSelected
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))

        //Add this for tabLayout Selected
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Moves the pager when the user taps a tab, the opposite direction to the page-change
            // listener added above.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // If extras exist but carry no argument_Title, the !! throws; with no extras at all,
            // strHeader stays empty.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }

        val userData: String? = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        // Gson returns null for a null JSON string, so the !! dereferences below throw when no
        // user data has been saved.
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

        language_code =
            mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        // The back arrow is shown and the info icon hidden, matching onClick, which reacts only to
        // the back arrow.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this@SadheSatiDetailsActivity)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    override fun onClick(view: View?) {

        // view!! throws on a null view; any id other than the back arrow falls into the empty else
        // branch.
        when (view!!.id) {
            R.id.img_back_arrow -> {
                // The keyboard is hidden before going back so it does not stay open after this
                // screen closes.
                KeyboardUtils.hideSoftInput(this@SadheSatiDetailsActivity, this@SadheSatiDetailsActivity)
                onBackPressed()
            }

            else -> {}
        }

    }

    fun initView() {
    }

    fun set_On_Click() {
    }

}
