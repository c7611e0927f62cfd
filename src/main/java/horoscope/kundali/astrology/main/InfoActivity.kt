/*
 * Shows an info screen whose rows hand off to outside apps (a web page, an email composer, the
 * store rating page, a publisher search and a privacy page) plus a share dialog. onCreate reads
 * the header title from the launching intent, binds the views, then registers this activity as the
 * one click listener for the back arrow and every row, and onClick picks the action by view id.
 * The call order matters: set_header reads strHeader, which getPrefValue sets, and set_On_Click
 * needs the views that initView binds. The ad card is filled through AppConstants only when the
 * network check passes.
 */
package horoscope.kundali.astrology.main

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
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
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

class InfoActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var mySharedPreferences: MySharedPreferences
    private var bundle_data: Bundle? = null
    private lateinit var img_back_arrow: AppCompatImageView
    private var strHeader: String = ""
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    /**
     * Store listing address built in onCreate from the package name; onshareapps puts it into the
     * share text, so it is set before any click can open that dialog.
     */
    private var APP_LINK: String? = null

    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var llNativeAds: CardView

    private lateinit var ll_about_us: LinearLayout
    private lateinit var ll_contact_us: LinearLayout

    private lateinit var ll_share_app: LinearLayout
    private lateinit var ll_rate_this_app: LinearLayout
    private lateinit var ll_more_app: LinearLayout
    private lateinit var ll_privacy: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)


        ViewUtils.set_FirebaseAnalytics_Events(this, "Info Screen")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        APP_LINK = "https://play.google.com/store/apps/details?id=$packageName"

        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        // Offline, no ad load is tried and the card is removed from the layout rather than left
        // empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            AppConstants.Native_Ads_without_Image_Load(this, this, medium_rectangle_view, llNativeAds, null)
        } else {
            llNativeAds.visibility = View.GONE
        }

    }

    /**
     * With no extras strHeader stays empty and the header shows blank; when extras exist, the
     * title string is expected under the AppConstants title key.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.getArgument_Title())!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById<View>(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById<View>(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById<View>(R.id.img_info) as AppCompatImageView

        // This screen shows only the back arrow; the shared header's info icon is hidden.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)

        set_header()

    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        ll_about_us = findViewById<View>(R.id.ll_about_us) as LinearLayout
        ll_contact_us = findViewById<View>(R.id.ll_contact_us) as LinearLayout
        ll_share_app = findViewById<View>(R.id.ll_share_app) as LinearLayout
        ll_rate_this_app = findViewById<View>(R.id.ll_rate_this_app) as LinearLayout
        ll_more_app = findViewById<View>(R.id.ll_more_app) as LinearLayout
        ll_privacy = findViewById<View>(R.id.ll_privacy) as LinearLayout

        medium_rectangle_view = findViewById<View>(R.id.medium_rectangle_view_home) as LinearLayout
        llNativeAds = findViewById<View>(R.id.llNativeAds) as CardView
    }


    fun set_On_Click() {
        ll_about_us.setOnClickListener(this)
        ll_contact_us.setOnClickListener(this)
        ll_share_app.setOnClickListener(this)
        ll_rate_this_app.setOnClickListener(this)
        ll_more_app.setOnClickListener(this)
        ll_privacy.setOnClickListener(this)
    }

    /**
     * Every row wraps startActivity in a try, so a device with no app for the intent does not
     * crash; the contact and rate branches drop the error without logging it.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_back_arrow) {
            // The keyboard is hidden before leaving so it does not stay up over the previous
            // screen.
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()

        } else if (v.id == R.id.ll_about_us) {

            try {
                val i = Intent(Intent.ACTION_VIEW)
                val link = "https://www.company.example"
                i.data = Uri.parse(link)
                startActivity(i)

            } catch (e: Exception) {
                Log.e("Error ", e.toString())
            }

        } else if (v.id == R.id.ll_contact_us) {

            try {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps, with the
                // recipient filled in and a subject naming the app.
                val i = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@company.example", null))
                i.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + getString(R.string.app_name))
                startActivity(Intent.createChooser(i, "Send email..."))

            } catch (e: Exception) {
            }

        } else if (v.id == R.id.ll_share_app) {

            onshareapps()


        } else if (v.id == R.id.ll_rate_this_app) {

            try {
                // The market scheme opens the store app straight to this package's page; there is
                // no web fallback, so without a store app the tap does nothing.
                val uri = Uri.parse(String.format("market://details?id=%s", packageName))
                val rateApp = Intent(Intent.ACTION_VIEW).setData(uri)
                startActivity(rateApp)

            } catch (e: Exception) {
            }

        } else if (v.id == R.id.ll_more_app) {

            try {

                val i = Intent(Intent.ACTION_VIEW)
                val link = "http://play.google.com/store/search?q=pub:Example+Developer"
                i.data = Uri.parse(link)
                startActivity(i)

            } catch (e: Exception) {
                Log.e("Error ", e.toString())
            }
        } else if (v.id == R.id.ll_privacy) {

            try {

                val i = Intent(Intent.ACTION_VIEW)
                val link = "https://company.example/apps/astromaster/privacy.html"
                i.data = Uri.parse(link)
                startActivity(i)

            } catch (e: Exception) {
                Log.e("Error ", e.toString())
            }
        }
    }

    /**
     * Opens a dialog holding an editable, prefilled share message; Send passes whatever the user
     * left in the field to a plain-text ACTION_SEND chooser, and Cancel closes it. Back or an
     * outside tap cannot dismiss it, since it is not cancelable.
     */
    fun onshareapps() {

        val factory = LayoutInflater.from(this)
        val view = factory.inflate(R.layout.d_i_s_c_edit, null)
        val textColor = ForegroundColorSpan(Color.BLACK)
        val ssBuilder = SpannableStringBuilder(getString(R.string.app_name))
        // The span runs from 0 to the full app-name length, so the whole title is drawn black.
        ssBuilder.setSpan(
            textColor,
            0,
            getString(R.string.app_name).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(ssBuilder)
        alertDialogBuilder.setView(view)
        val edtText = view.findViewById<View>(R.id.edtName) as EditText

        // The message joins five parts with single spaces: top text, app name, middle text, the
        // store link, bottom text.
        edtText.setText(getString(R.string.Share_App_Body_top) + " " + getString(R.string.app_name) + " " + getString(R.string.Share_App_Body_middle) + " " + APP_LINK + " " + getString(R.string.Share_App_Body_bottom))

        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.str_new_Send)
        ) { dialog, i ->

            val name = edtText.text.toString()
            val email = Intent(Intent.ACTION_SEND)
            email.type = "text/plain"
            email.putExtra(Intent.EXTRA_EMAIL, "")
            // NEW_TASK lets the chosen share app open in its own task.
            email.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            email.putExtra(
                Intent.EXTRA_SUBJECT,
                " " + getString(R.string.app_name) + " " + getString(R.string.Share_Andoird) + getString(R.string.Share_Application)
            )
            email.putExtra(Intent.EXTRA_TEXT, name)

            try {
                // With no app able to take the share, the exception is caught and the dialog
                // simply closes.
                startActivity(Intent.createChooser(email, "Send Message..."))
            } catch (ex: ActivityNotFoundException) {
            }
        }.setNegativeButton(getString(R.string.str_new_Cancel)
        ) { dialog, i -> dialog.cancel() }
        val alertD = alertDialogBuilder.create()
        // Button colors are set in the show listener because the dialog's buttons exist only once
        // it is shown.
        alertD.setOnShowListener {
            alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
            alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
        }

        alertD.show()
    }
}
