/*
 * Shows a tabbed detail screen for the saved user profile, with ads and an analytics event.
 * onCreate starts the interstitial ad timer and logs the screen event. It then loads the header
 * title from the launching intent and decodes the stored user JSON into fields. Next it binds the
 * header views and adds a banner ad. Finally it attaches a SectionsPagerAdapter to the ViewPager
 * and links the pager and the TabLayout in both directions.
 */
package horoscope.kundali.astrology.main.kundali

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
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

class KundaliDetails : AppCompatActivity(), View.OnClickListener {
    private lateinit var gson: Gson
    private var strHeader:String = ""
    private var first_name:String = ""
    private var last_name:String = ""
    private var day: String = ""
    private var month: String = ""
    private var year: String = ""
    private var hour: String = ""
    private var minute:String = ""

    private var latitude:String = ""
    private var longitude:String = ""
    private var timezone:String = ""
    private var gender:Int? = 0

    private var language_code:String = ""

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var user_data: UserData

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    private var bundle_data: Bundle?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kundali_details)

        AppAdmob.checkInterstitialAdTimer(this,this)

        ViewUtils.set_FirebaseAnalytics_Events(this,"Kundali Screen")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // Order matters: getPrefValue needs mySharedPreferences and gson set just above, and it
        // fills strHeader before init_view_header calls set_header to display it.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()


        //admob banner
        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this,ad_view_container)


        val viewPager: ViewPager = findViewById(R.id.view_pager)
        val tabs: TabLayout = findViewById(R.id.tabs)
        val supportFragmentManager: FragmentManager = supportFragmentManager
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = sectionsPagerAdapter



        // setupWithViewPager builds the tabs from the adapter's pages. The two listeners below
        // keep the selected tab and the visible page matched whichever one the user changes.
        tabs.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun getPrefValue(){
        bundle_data = intent.extras
        if(bundle_data!=null){
            // With no extras the header stays an empty string. Extras without an argument_Title
            // entry make the !! throw a NullPointerException.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
        val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
        // Gson parses the stored JSON string into a UserData object, whose fields are then copied
        // one by one into this activity's fields.
        user_data = gson.fromJson(userData, UserData::class.java)
        Log.e("userData",""+userData)
        first_name = user_data.first_name
        last_name = user_data.last_name
        latitude = user_data.birth_latitude
        longitude = user_data.birth_longitude
        day = user_data.birth_day
        month = user_data.birth_month
        year = user_data.birth_year
        minute = user_data.birth_minute
        // Takes the hour from the 24-hour field, so values run from 0 to 23 rather than as 12-hour
        // clock text.
        hour = user_data.birth_hour_24
        timezone = user_data.birth_timezone
        gender = user_data.gender

        // AppConstants.ENGLISH_LANG is passed as the default value, used when no language has been
        // saved.
        language_code = mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!
    }

    fun init_view_header(){

        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        // Only the back arrow is visible and clickable. Its clicks go to this activity's onClick.
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)

        set_header()
    }

    fun set_header(){
        txt_header.text = strHeader
    }


    override fun onClick(v: View?) {
        // The !! throws if the view is null. Only the back arrow id is handled; clicks from any
        // other id do nothing.
        when(v!!.id){
            R.id.img_back_arrow->{
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(this,this)
                onBackPressed()
            }
        }
    }

    fun initView(){

    }

    fun set_On_Click(){

    }

}
