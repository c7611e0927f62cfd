/*
 * Shows an about screen with the app version, a native ad card and rows that open the website, a
 * feedback email, an app-share dialog, the store rating page, more apps, social profiles and the
 * privacy page. onCreate reads the title from the launching intent's extras, binds the header,
 * then binds the rows and points every click at the one onClick dispatcher. The binding methods
 * must run before any click or ad call touches their lateinit views. onClick picks a branch by
 * view id and starts a view or send intent, several of them inside try blocks so a missing handler
 * app does not end the screen.
 */
package horoscope.kundali.astrology.main.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Locale

/**
 * Registers itself as the click listener for the back arrow, the privacy text and every row, so
 * all taps arrive in onClick.
 */
class InfoActivity : AppCompatActivity(), View.OnClickListener{

    private lateinit var llNativeAds: CardView

    /**
     * Holds the launch extras only long enough for getPrefValue to read the title.
     */
    private var bundle_data: Bundle? = null
    /**
     * Stays empty when the activity is started without extras, which leaves the header text blank.
     */
    private var strHeader: String = ""

     /**
      * Filled in initView from the package info and read again by the contact branch of onClick;
      * it stays empty if the package lookup fails.
      */
     var version = ""
     var modelName =""
     /**
      * The Instagram pair works as app deep link first, with this web address as the fallback when
      * the app cannot handle it.
      */
     var instagramURL = "https://www.instagram.com/exampleapps/"
     var instagramAppURL = "instagram://user?username=exampleapps"
     var facebookURL = "https://www.facebook.com/exampleappsstudio"
     var facebookAppURL = "fb://profile/exampleappsstudio"

     private lateinit var txt_privacy: AppCompatTextView
     private lateinit var txt_header: AppCompatTextView
     private lateinit var img_back_arrow: AppCompatImageView
     private lateinit var img_info: AppCompatImageView
     private lateinit var txt_app_version: AppCompatTextView

     private lateinit var ll_contact_us: LinearLayout
     private lateinit var ll_share_app: LinearLayout
     private lateinit var ll_rate_this_app: LinearLayout
     private lateinit var ll_more_app: LinearLayout
     private lateinit var ll_privacy: LinearLayout
     private lateinit var ll_follow_us_on_twitter: LinearLayout
     private lateinit var ll_follow_us_on_instagram: LinearLayout
     private lateinit var ll_like_us_on_facebook: LinearLayout
     private lateinit var ll_visit_our_website: LinearLayout

    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var mySharedPreferences: MySharedPreferences

    /**
     * Built in onCreate from the running package name and read by the share dialog text; it is
     * lateinit, so reading it before onCreate throws.
     */
    private lateinit var APP_LINK:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        AppAdmob.checkInterstitialAdTimer(this,this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "InfoActivity")

        mySharedPreferences = MySharedPreferences.getInstance(this@InfoActivity)

        APP_LINK = "https://play.google.com/store/apps/details?id=$packageName"

        // Must run before init_view_header, because set_header copies strHeader into the title
        // view.
        getPrefValue()
        //SET HEADER
        init_view_header()

        initView()
        set_On_Click()
        // When offline no ad is requested and the card is set to GONE, so it takes no space in the
        // layout.
        if (NetworkUtils.isNetworkAvailable(this@InfoActivity)) {
            AppAdmob.populateNativeAdRowView(
                this@InfoActivity,
                this,
                medium_rectangle_view,
                llNativeAds,
                R.layout.native_ad_unified_without_image
            )
        } else
            llNativeAds.visibility = View.GONE
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // When extras exist they must carry a title string under this key, since the double
            // non-null assertion throws on a missing value.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
    }

    fun init_view_header() {
        //HEADER
        txt_header = findViewById<View>(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById<View>(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById<View>(R.id.img_info) as AppCompatImageView
        //VISIVILTY
        img_back_arrow.visibility = View.VISIBLE
        // Only the back arrow is shown and given a listener in the header; the info icon is
        // hidden.
        img_info.visibility = View.GONE
        //CLICK LISTENER
        img_back_arrow.setOnClickListener(this)
        //SET DATA
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        txt_privacy = findViewById<AppCompatTextView>(R.id.txt_privacy)
        txt_app_version = findViewById<AppCompatTextView>(R.id.txt_app_version)
        ll_contact_us = findViewById<LinearLayout>(R.id.ll_contact_us) as LinearLayout
        ll_share_app = findViewById<LinearLayout>(R.id.ll_share_app) as LinearLayout
        ll_rate_this_app = findViewById<LinearLayout>(R.id.ll_rate_this_app) as LinearLayout
        ll_more_app = findViewById<LinearLayout>(R.id.ll_more_app) as LinearLayout
        ll_privacy = findViewById<LinearLayout>(R.id.ll_privacy) as LinearLayout
        ll_follow_us_on_twitter = findViewById<LinearLayout>(R.id.ll_follow_us_on_twitter) as LinearLayout
        ll_follow_us_on_instagram = findViewById<LinearLayout>(R.id.ll_follow_us_on_instagram) as LinearLayout
        ll_like_us_on_facebook = findViewById<LinearLayout>(R.id.ll_like_us_on_facebook) as LinearLayout
        ll_visit_our_website = findViewById<LinearLayout>(R.id.ll_visit_our_website) as LinearLayout

        medium_rectangle_view = findViewById<LinearLayout>(R.id.medium_rectangle_view_home)
        llNativeAds = findViewById(R.id.llNativeAds)

        //NAME OF VERSION CODE OF APP
        try {
            // Flags of 0 ask for basic package info, which is enough for the version name; a null
            // versionName turns into the text "null" through toString.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            version = pInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // If the lookup failed, the label ends with the two spaces and no number.
        txt_app_version.text = getString(R.string.version) + "  " + version
    }

    fun set_On_Click() {
        txt_privacy.setOnClickListener(this)
        ll_contact_us.setOnClickListener(this)
        ll_share_app.setOnClickListener(this)
        ll_rate_this_app.setOnClickListener(this)
        ll_more_app.setOnClickListener(this)
        ll_privacy.setOnClickListener(this)
        ll_follow_us_on_twitter.setOnClickListener(this)
        ll_follow_us_on_instagram.setOnClickListener(this)
        ll_like_us_on_facebook.setOnClickListener(this)
        ll_visit_our_website.setOnClickListener(this)
    }


    /**
     * Compares the clicked view's id against each known id in turn; an id that matches none of
     * them does nothing.
     */
    override fun onClick(v: View) {
        var myIntent2: Intent
        if (v.id == R.id.img_back_arrow) {
            // Hides the soft keyboard before leaving so it does not stay on screen over the
            // previous activity.
            KeyboardUtils.hideSoftInput(this,this)
            onBackPressed()
        } else if (v.id == R.id.ll_visit_our_website) {
            try {
                myIntent2 = Intent(Intent.ACTION_VIEW)
                myIntent2.data = Uri.parse("https://www.exampleapps.example")
                startActivity(myIntent2)
            } catch (e: java.lang.Exception) {
                Log.e("Error ", e.toString())
            }
        } else if (v.id == R.id.ll_contact_us) {
            try {
                // Collects the OS release and a readable device name for the feedback email body.
                val release = Build.VERSION.RELEASE
                modelName = deviceName
                val message =
                    getString(R.string.title_app_name) + " " + getString(
                        R.string.app_name
                    ) + " \n" +
                            getString(R.string.title_app_version) + " " + version + " \n" +
                            getString(R.string.title_os_version) + " " + release + " \n" +
                            getString(R.string.title_device_model) + " " + modelName + " \n"
                val sub =
                    getString(R.string.feedback_for) + " " + getString(R.string.app_name)
                val intent = Intent(Intent.ACTION_SEND)
                // The message/rfc822 type limits the chooser to apps that handle email.
                intent.type = "message/rfc822"
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("info@exampleapps.example")
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, sub)
                intent.putExtra(Intent.EXTRA_TEXT, message)
                // The chooser always asks the user which app to use; any failure here is caught
                // and dropped without a log.
                startActivity(Intent.createChooser(intent, "Send email..."))
            } catch (e: java.lang.Exception) {
            }
        } else if (v.id == R.id.ll_share_app) {
            onshareapps()
        } else if (v.id == R.id.ll_rate_this_app) {
            try {
                val uri =
                    Uri.parse(String.format("market://details?id=%s", packageName))
                val goToMarket = Intent(Intent.ACTION_VIEW).setData(uri)
                startActivity(goToMarket)
            } catch (e: java.lang.Exception) {
            }
        } else if (v.id == R.id.ll_more_app) {
            try {
                myIntent2 = Intent(Intent.ACTION_VIEW)
                myIntent2.data =
                    Uri.parse("http://play.google.com/store/search?q=pub:Example+Apps+Studio")
                startActivity(myIntent2)
            } catch (e: java.lang.Exception) {
                Log.e("Error ", e.toString())
            }
        } else if (v.id == R.id.ll_follow_us_on_twitter) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/ExampleApps")
                    )
                )
            } catch (e: Exception) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/ExampleApps")
                    )
                )
            }
        } else if (v.id == R.id.ll_follow_us_on_instagram) {
            val uri =
                Uri.parse(instagramAppURL)
            val likeIng = Intent(Intent.ACTION_VIEW, uri)
            // Restricting the intent to the Instagram package makes the start fail with
            // ActivityNotFoundException when that app is not installed.
            likeIng.setPackage("com.instagram.android")
            try {
                startActivity(likeIng)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(instagramURL)
                    )
                )
            }
        } else if (v.id == R.id.ll_like_us_on_facebook) {
            val uri =
                Uri.parse(facebookURL)
            val likeIng = Intent(Intent.ACTION_VIEW, uri)
            likeIng.setPackage("com.facebook.katana")
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(facebookURL)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(facebookURL)
                    )
                )
            }
        } else if (v.id == R.id.txt_privacy) {
            try {
                myIntent2 = Intent(Intent.ACTION_VIEW)
                myIntent2.data =
                    Uri.parse("https://www.exampleapps.example/apps/astromaster/privacy.html")
                startActivity(myIntent2)
            } catch (e: java.lang.Exception) {
                Log.e("Error ", e.toString())
            }
        }
    }

    /**
     * Avoids repeating the maker when the model already starts with it, comparing both in
     * lowercase. For example, maker "acme" with model "acme x1" gives "Acme x1", while maker
     * "acme" with model "X1" gives "Acme X1".
     */
    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.lowercase(Locale.getDefault())
                    .startsWith(manufacturer.lowercase(Locale.getDefault()))
            ) {
                capitalize(model)
            } else capitalize(manufacturer) + " " + model
        }

    /**
     * Returns an empty string for null or empty input. Otherwise it uppercases only the first
     * character and leaves the rest as it is, so "abc" becomes "Abc" and "aBC" becomes "ABC".
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    /**
     * Inflates an editable message view without a parent, fills it with the share text and store
     * link, and wraps it in a non-cancelable dialog. When the user taps Send, the edited text
     * becomes the body of a plain-text send intent.
     */
    fun onshareapps() {
        val factory = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val dialog_view: View = factory.inflate(
            R.layout.d_i_s_c_edit, null
        )
        val mFGColorSpanTextColor =
            ForegroundColorSpan(Color.BLACK)
        val ssbAnnual = SpannableStringBuilder(
            getString(
                R.string.app_name
            )
        )
        // The black color span covers the whole app name, from 0 to its length, and the exclusive
        // flags keep it from spreading to text inserted at either edge.
        ssbAnnual.setSpan(
            mFGColorSpanTextColor, 0, getString(
                R.string.app_name
            ).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        AlertDialog.Builder(this).apply {
            setTitle(ssbAnnual)
            setView(dialog_view)
            val edi_invite = dialog_view.findViewById<View>(R.id.edtName) as EditText
            edi_invite.setText(
                getString(R.string.Share_App_Body_top) + " " + getString(
                    R.string.app_name
                ) + " " + getString(R.string.Share_App_Body_middle) + " " + APP_LINK + " " + getString(
                    R.string.Share_App_Body_bottom
                )
            )
            // Placing the cursor at the end of the prefilled text lets the user add to the message
            // without moving the cursor first.
            val pos = edi_invite.length()
            val etext: Editable? = edi_invite.text
            Selection.setSelection(etext, pos)
            // With cancelable set to false, back presses and taps outside do not close the dialog,
            // so only the two buttons dismiss it. The Send handler reads the field when it is
            // tapped, so it picks up the user's edits.
            setCancelable(false).setPositiveButton(getString(R.string.str_new_Send)) { _, _ ->
                val shareBody = edi_invite.text.toString()
                val shareSub = " " + getString(R.string.app_name) + " " + getString(
                    R.string.Share_Andoird
                ) + getString(R.string.Share_Application)
                val myDialog: Intent? =
                    Intent(Intent.ACTION_SEND)
                myDialog?.setType("text/plain")
                myDialog?.putExtra(Intent.EXTRA_EMAIL, "")
                // The new-task flag is set on the inner send intent before it is wrapped in the
                // chooser.
                myDialog!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                myDialog.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                myDialog.putExtra(Intent.EXTRA_TEXT, shareBody)
                try {
                    // If no app can take the chooser intent, ActivityNotFoundException is caught
                    // and nothing else happens.
                    startActivity(Intent.createChooser(myDialog, "Send Message..."))
                } catch (ex: ActivityNotFoundException) {
                }
            }.setNegativeButton(getString(R.string.str_new_Cancel)) { dialog, which ->
                dialog.cancel()
            }.create().apply {
                // The button colors are set in the show listener so the buttons are looked up once
                // the dialog is on screen.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
                }
                show()
            }
        }
    }


}
