/*
 * Runs the app's main screen. On creation it applies a theme, loads saved API credentials, wires
 * the header icons, gathers ad consent, starts ads, fetches remote config, shows the first
 * fragment and tries to read the device location. Credentials in AppConstants come first from
 * shared preferences in getPreValues. displayWelcomeMessage later overwrites them with remote
 * config values and writes them back, so the next launch starts from the stored copy. Location
 * fixes go to shared preferences, and fragments are swapped in R.id.container with back stack
 * entries that onBackPressed counts to choose between popping and showing an exit prompt.
 */
package horoscope.kundali.astrology.main

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.kotlinpermissions.KotlinPermissions
import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.activity.InfoActivity
import horoscope.kundali.astrology.main.activity.SettingActivity
import horoscope.kundali.astrology.main.activity.UserDataEntryActivity
import horoscope.kundali.astrology.main.fragment.Main_Fragment
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.FBRemoteConfig
import horoscope.kundali.astrology.main.utils.ViewUtils
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the click listener for all three header icons and as a LocationListener whose callback
 * stores each new fix.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, LocationListener {
    private val REQUEST_OVERLAY_PERMISSION = 500
    /**
     * Reassigned from supportFragmentManager at the start of every method that uses it, so it
     * never holds a stale value.
     */
    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Holds the most recently built exit dialog; its button listeners dismiss through this field,
     * which app_close_dialog sets before showing the dialog.
     */
    var dialog: AlertDialog? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var img_user_profile: AppCompatImageView
    private var mySharedPreferences: MySharedPreferences? = null
    /**
     * Assigned in onCreate after the fragment setup and before the first getLocation call, which
     * needs it to be initialised.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    protected var mLastLocation: Location? = null

    //Firebase Remote config keys
    private lateinit var remoteConfig: FirebaseRemoteConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before takeUserConsent runs below, since that method reads this
        // lateinit field at once.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Main_Screen")
        mySharedPreferences = MySharedPreferences.getInstance(this@MainActivity)

        //Firebase RemoteConfig Initiate
        remoteConfig = Firebase.remoteConfig

        // The theme must be set before setContentView so the layout inflates with it. API 26 gets
        // its own theme and no orientation lock. API 25 gets Theme_Main_Menu and is locked to
        // portrait, while API 30 gets Theme_Main_Menu with free rotation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.Theme_Main_Oreos_Menu)
        } else {
            setTheme(R.style.Theme_Main_Menu)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        setContentView(R.layout.activity_main)
        // Runs before fetchRemoteConfigKeys, so the credentials saved last session are in place
        // until the asynchronous fetch replaces them.
        getPreValues()
        init_view_header()
        takeUserConsent()
        initView()
        set_On_Click()
        interstitialAd_admob()
        fetchRemoteConfigKeys()
        FBRemoteConfig.setFirebaseRemoteConfig(this)
        // The bundle is null only on a fresh start; after recreation the FragmentManager restores
        // its fragments, and adding Main_Fragment again would stack a second copy.
        if (savedInstanceState == null) {
            clear_fragmentTransaction()
            set_empty_fragment(Main_Fragment(), "Main_Fragment")
        }

        //Request Location Permission
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Above API 22 location is a runtime permission that may need asking for; at or below it,
        // permissions are granted at install, so the location is read directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!AppConstants.hasPermissions(this, *AppConstants.locationAndREAD_LOCATIONS_requiredPermissions)) {
                check_location_permission()
            } else {
                getLocation()
            }
        } else {
            getLocation()
        }
    }

    fun getPreValues() {
        AppConstants.API_KEY =
            mySharedPreferences!!.getString(MySharedPreferences.KEY_ASTRO_API).toString()
        AppConstants.USER_ID =
            mySharedPreferences!!.getString(MySharedPreferences.KEY_ASTRO_USER_ID).toString()
    }

    /**
     * Binds the header views and makes all three icons visible. The back arrow view is given the
     * settings icon, and every icon routes its clicks to onClick.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_user_profile = findViewById(R.id.img_user_profile)

        img_user_profile.visibility = View.VISIBLE
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.VISIBLE

        img_back_arrow.setImageResource(R.drawable.ic_settings)
        img_info.setOnClickListener(this)
        img_back_arrow.setOnClickListener(this)
        img_user_profile.setOnClickListener(this)

        set_header()
    }

    fun set_header() {
        txt_header.text = getString(R.string.icon_name)
    }

    /**
     * Starts the interstitial timer before loading an ad; both calls receive this activity.
     */
    private fun interstitialAd_admob() {
        AppAdmob.setInterstitialAdTimer(this)
        AppAdmob.loadInterstitialAd(this, this)
    }

    /**
     * Chooses the target activity by view id, and each intent carries a title extra. Only the
     * profile screen also gets Argument_Value set to true. An id that matches none of the three
     * does nothing.
     */
    override fun onClick(view: View?) {
        if (view!!.getId() == R.id.img_info) {
            val intent: Intent = Intent(this@MainActivity, InfoActivity::class.java)
            intent.putExtra(AppConstants.Argument_Title, getString(R.string.title_about))
            startActivity(intent)
        } else if (view.getId() == R.id.img_back_arrow) {
            val intent: Intent = Intent(this@MainActivity, SettingActivity::class.java)
            intent.putExtra(AppConstants.Argument_Title, getString(R.string.setting))
            startActivity(intent)
        } else if (view.getId() == R.id.img_user_profile) {
            val intent: Intent = Intent(this@MainActivity, UserDataEntryActivity::class.java)
            intent.putExtra(AppConstants.Argument_Title, getString(R.string.icon_name))
            intent.putExtra(AppConstants.Argument_Value, true)
            startActivity(intent)
        }
    }

    private lateinit var consentInformation: ConsentInformation
    private var TAG: String = "UMPConsentAD"
    /**
     * Requests updated consent info with debug settings that force the EEA geography for one test
     * device. On success the form is loaded and shown if required. When it is dismissed, any error
     * is logged and ads start if consent allows.
     */
    private fun takeUserConsent() {
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("B831C0A60547C55660C301D87ECA52E1")
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this,
                    ConsentForm.OnConsentFormDismissedListener { loadAndShowError ->
                        if (loadAndShowError != null) {
                            Log.w(
                                TAG, String.format(
                                    "%s: %s",
                                    loadAndShowError.errorCode,
                                    loadAndShowError.message
                                )
                            )
                        }
                        // Consent has been gathered.
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                        }
                    }
                );
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                // Consent gathering failed.
                Log.w(
                    TAG, String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
            });

        // Runs right away, before the asynchronous update returns, using consent stored from an
        // earlier session so ads can start without waiting; the guard in initializeMobileAdsSdk
        // stops the later callback from starting them twice.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }

    /**
     * getAndSet(true) returns the previous value, so only the first caller sees false and goes on
     * to initialise the SDK.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        AppAdmob.initializeMobileSDK(this, AppApplication.AppOpenAdManager())
    }

    /**
     * Removes each attached fragment in its own transaction; commit only schedules the removal,
     * which runs later on the main thread.
     */
    fun clear_fragmentTransaction() {
        val frags: List<Fragment> = supportFragmentManager.getFragments()
        for (f: Fragment in frags) {
            supportFragmentManager.beginTransaction().remove(f).commit()
        }
    }

    /**
     * Clears every fragment, then replaces the container with an unnamed back stack entry. After
     * the call from onCreate the back stack count is 1, which onBackPressed treats as the root.
     */
    fun set_empty_fragment(fragment: Fragment, str_fragment_name: String) {
        clear_fragmentTransaction()
        fragmentManager = supportFragmentManager
        fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction!!.replace(R.id.container, fragment, str_fragment_name)
        fragmentTransaction!!.addToBackStack(null)
        fragmentTransaction!!.commit()
    }

    /**
     * Leaves existing fragments in place and adds a back stack entry named after the fragment. For
     * example, Main_Fragment gives a count of 1 and one call here raises it to 2.
     */
    fun set_another_fragment(fragment: Fragment, str_fragment_name: String) {
        fragmentManager = supportFragmentManager
        fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction!!.replace(R.id.container, fragment, str_fragment_name)
        fragmentTransaction!!.addToBackStack(str_fragment_name)
        fragmentTransaction!!.commit()
    }

    /**
     * A count of 0 or 1 shows the exit prompt instead of popping, so the root fragment is never
     * removed and the container never goes empty. Only a count above 1 pops. super.onBackPressed
     * is never called, so back alone never closes the activity.
     */
    override fun onBackPressed() {
        fragmentManager = supportFragmentManager
        val count: Int = fragmentManager!!.getBackStackEntryCount()
        Log.e("onBackPressed count  ", "" + count)

        if (count <= 0) {
            app_close_dialog()
        } else if (count == 1) {
            app_close_dialog()
        } else {
            fragmentManager!!.popBackStack()
        }
    }

    /**
     * Builds a new cancelable dialog from a custom layout on every call and stores it in dialog.
     * Yes finishes the activity, while No and the close icon only dismiss.
     */
    fun app_close_dialog() {
        val inflater: LayoutInflater = getLayoutInflater()
        val view: View = inflater.inflate(R.layout.dailog_app_closing, null)
        val btnYes: AppCompatTextView = view.findViewById(R.id.txtYes)
        val btnNo: AppCompatTextView = view.findViewById(R.id.txtNo)
        val imgClose: AppCompatImageView = view.findViewById(R.id.imgClose)

        btnYes.setOnClickListener(View.OnClickListener {
            // finish runs before dismiss; any exception from either is caught and logged so the
            // click cannot crash the app.
            try {
                finish()
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("app_close_dialog positiveButtonListener ", "onClick " + e)
            }
        })

        btnNo.setOnClickListener(View.OnClickListener { dialog!!.dismiss() })

        imgClose.setOnClickListener(View.OnClickListener { dialog!!.dismiss() })

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * Asks for fine and coarse location. Only acceptance reads the location; both denial handlers
     * are empty, so a refusal leaves the stored coordinates as they were.
     */
    private fun check_location_permission() {
        KotlinPermissions.with(this) // where this is an FragmentActivity instance
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .onAccepted({ permissions -> //List of accepted permissions
                getLocation()
            })
            .onDenied({ permissions -> //List of denied permissions
            })
            .onForeverDenied({ permissions -> //List of forever denied permissions
            })
            .ask()
    }

    fun getLocation() {
        // Returns silently unless at least one of fine or coarse location is granted, so calling
        // it without permission is harmless.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Reads the cached last fix asynchronously; the listener is tied to this activity, so it
        // is dropped when the activity stops.
        mFusedLocationClient.getLastLocation().addOnCompleteListener(this) { task ->
            if (task.isSuccessful() && task.getResult() != null) {
                try {
                    mLastLocation = task.getResult()
                    Log.e("mLatitude", "= " + (mLastLocation)!!.latitude)
                    Log.e("mLongitude", "= " + (mLastLocation)!!.longitude)
                    mySharedPreferences!!.putDouble_to_Long(MySharedPreferences.KEY_Current_Latitude, (mLastLocation!!.latitude))
                    mySharedPreferences!!.putDouble_to_Long(MySharedPreferences.KEY_Current_Longitude, (mLastLocation!!.longitude))
                    val calendar: Calendar = Calendar.getInstance()
                    val tz: TimeZone = calendar.getTimeZone()
                    // getOffset returns milliseconds including daylight saving at this instant,
                    // and dividing by 3600000.0 gives hours. For example, 19800000 ms becomes 5.5.
                    val mGMTOffset: Double = (tz.getOffset(calendar.getTimeInMillis()) / 3600000.0)
                    Log.e("Time zone", "=" + mGMTOffset)
                    // Only this path stores the time zone; onLocationChanged updates latitude and
                    // longitude alone.
                    mySharedPreferences!!.putDouble_to_Long(MySharedPreferences.KEY_Current_Timezone, mGMTOffset)
                } catch (e: Exception) {
                    Log.e("mFusedLocationClient error", "=" + e)
                }
            } else {
                // Reached both when the task fails and when it succeeds with no cached fix, and
                // both cases show the same toast.
                Log.e("getLocation", "getLastLocation:exception", task.getException())
                Toast.makeText(this, getString(R.string.permission_denined), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onLocationChanged(lastKnownLocation: Location) {
        // Every fix is stored on arrival, overwriting the previous coordinates in shared
        // preferences.
        mLastLocation = lastKnownLocation
        mySharedPreferences!!.putDouble_to_Long(MySharedPreferences.KEY_Current_Latitude, (mLastLocation!!.latitude))
        mySharedPreferences!!.putDouble_to_Long(MySharedPreferences.KEY_Current_Longitude, (mLastLocation!!.longitude))
        Log.e("mLocation Latitude", ":::" + mLastLocation!!.latitude)
        Log.e("mLocation Longitude", ":::" + mLastLocation!!.longitude)
    }

    fun initView() {}

    fun set_On_Click() {}

    /**
     * With a minimum interval of 3600 seconds, any fetch within an hour of the last successful one
     * is served from the cache.
     */
    fun fetchRemoteConfigKeys() {
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, OnCompleteListener<Boolean?> { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.e("TAG", "Config params updated: $updated")
                }
                // Called whether or not the fetch succeeded; after a failure it reads the last
                // activated values or the defaults.
                displayWelcomeMessage()
            })
    }

    /**
     * Overwrites the credentials loaded by getPreValues with remote config values. The module flag
     * is kept only in AppConstants and not persisted.
     */
    fun displayWelcomeMessage() {
        AppConstants.API_KEY = remoteConfig["ASTRO_API_KEY"].asString()
        AppConstants.USER_ID = remoteConfig["ASTRO_USER_ID"].asString()
        AppConstants.NEW_MODULE_ADDED = remoteConfig["jaimini_puja_module_new"].asString()

        // Saves both values if at least one is non-empty, so one empty value is still written over
        // its stored copy. If both are empty nothing is saved, but AppConstants already holds the
        // empty values.
        if (!TextUtils.isEmpty(AppConstants.API_KEY) || !TextUtils.isEmpty(AppConstants.USER_ID)) {
            mySharedPreferences!!.putString(
                MySharedPreferences.KEY_ASTRO_API,
                AppConstants.API_KEY
            )
            mySharedPreferences!!.putString(
                MySharedPreferences.KEY_ASTRO_USER_ID,
                AppConstants.USER_ID
            )
        }

        Log.e("USER_ID", "= " + AppConstants.USER_ID)
    }
}
