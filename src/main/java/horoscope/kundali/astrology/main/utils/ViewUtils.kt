/*
 * Static helpers, with no state of their own, that log a named analytics event, recolour a
 * drawable, show alert dialogs and convert between dp, sp and pixels. Each call stands alone and
 * needs no call order. The dialog helpers build and show the dialog in one chained call. All but
 * the no-internet one catch any exception and only log it, so a caller never learns that a dialog
 * failed to appear. The unit conversions read scale factors from the resources of the context
 * passed in.
 */
package horoscope.kundali.astrology.main.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import horoscope.kundali.astrology.R

class ViewUtils {

    companion object {


        /**
         * A null activity fails at the !! and lands in the catch, so no event is sent and only the
         * exception is logged.
         */
        fun set_FirebaseAnalytics_Events(activity: AppCompatActivity?, str_event_name: String) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
                // The bundle stays empty, so the event is sent with a name and no parameters.
                val bundle = Bundle()
                firebaseAnalytics.logEvent(str_event_name, bundle)
                // The success message is logged at error level, the same level as the failure in
                // the catch below.
                Log.e("set_FirebaseAnalytics_Events logEvent : ", " $str_event_name")
            } catch (e: Exception) {
                Log.e("set_FirebaseAnalytics_Events logEvent : ", "" + e)
            }
        }


        //-------------------------------------------------ShowAlerts----------------------------------------------------

        @JvmStatic
        fun changeIconDrawableToGray(context: Context, drawable: Drawable?, color: Int) {
            // A null drawable is ignored. The color argument is a color resource id that
            // ContextCompat.getColor resolves against the given context.
            if (drawable != null) {
                // Mutating first gives this drawable its own state, so the filter does not spread
                // to other drawables loaded from the same resource.
                drawable.mutate()
                // BlendModeColorFilter exists only from API 29 (Q). Older devices get the
                // PorterDuff form, and both use SRC_ATOP, which paints the color over the
                // drawable's opaque pixels while keeping its alpha.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.colorFilter = BlendModeColorFilter(ContextCompat.getColor(context, color), BlendMode.SRC_ATOP)
                } else {
                    drawable.setColorFilter(
                        ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }

        /**
         * Unlike the helpers below, this method has no try/catch, so any exception here, including
         * one from a null context, reaches the caller.
         */
        @JvmStatic
        fun showAlertDialog_InterNet(context: Context?) {
            val alertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle(context!!.getString(R.string.No_Internet_Connection))
            alertDialog.setMessage(context.getString(R.string.dialog_check_internet_connection))
            // The empty listener gives the button nothing extra to do, and the dialog closes
            // itself when it is tapped.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok_title)) { _, _ -> }
            alertDialog.show()
        }

        /**
         * This is the only platform-builder helper that applies R.style.AlertDialogTheme. The
         * three text and listener pairs map one-to-one onto the positive, negative and neutral
         * buttons.
         */
        @JvmStatic
        fun showAlertDialog_All_Three_button(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_Neutral: String?,
            str_title: String?,
            str_message: String?,
            positiveButtonListener: DialogInterface.OnClickListener?,
            negativeButtonListener: DialogInterface.OnClickListener?,
            neutralButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                AlertDialog.Builder(context, R.style.AlertDialogTheme).setIcon(R.mipmap.ic_launcher)
                    .setTitle(str_title).setMessage(str_message).setPositiveButton(str_Positive, positiveButtonListener)
                    .setNegativeButton(str_Negative, negativeButtonListener).setNeutralButton(str_Neutral, neutralButtonListener).show()
            } catch (e: Exception) {
                Log.e("showAlertDialog_All_Three_button  ", e.toString())
            }
        }

        /**
         * Builds a dialog with the default theme, using positive and negative buttons only, and
         * uses the app launcher icon, as the other helpers do.
         */
        @JvmStatic
        fun showAlertDialog_Both_button(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_title: String?,
            str_message: String?,
            positiveButtonListener: DialogInterface.OnClickListener?,
            negativeButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher).setTitle(str_title).setMessage(str_message)
                    .setPositiveButton(str_Positive, positiveButtonListener).setNegativeButton(str_Negative, negativeButtonListener).show()
            } catch (e: Exception) {
                Log.e("showAlertDialog_Both_button  ", e.toString())
            }
        }

        /**
         * Only the positive button is added, and its listener receives the tap.
         */
        @JvmStatic
        fun showAlertDialog_Positive_Button(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_title: String?,
            str_message: String?,
            positiveButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher).setTitle(str_title).setMessage(str_message)
                    .setPositiveButton(str_Positive, positiveButtonListener).show()
            } catch (e: Exception) {
                Log.e("showAlertDialog_Positive_Button  ", e.toString())
            }
        }

        /**
         * Only the negative button is added, and its label comes from str_Negative.
         */
        @JvmStatic
        fun showAlertDialog_Negative_Button(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_title: String?,
            str_message: String?,
            negativeButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher).setTitle(str_title).setMessage(str_message)
                    .setNegativeButton(str_Negative, negativeButtonListener).show()
            } catch (e: Exception) {
                Log.e("showAlertDialog_Negative_Button  ", e.toString())
            }
        }


        /**
         * This is the Material counterpart of showAlertDialog_Both_button. A null context throws
         * at the !!, and the catch below logs it instead of showing anything.
         */
        @JvmStatic
        fun showAlertDialog_Both_button_Material(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_title: String?,
            str_message: String?,
            positiveButtonListener: DialogInterface.OnClickListener?,
            negativeButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                MaterialAlertDialogBuilder(context!!).setIcon(R.mipmap.ic_launcher).setTitle(str_title).setMessage(str_message)
                    .setPositiveButton(str_Positive, positiveButtonListener).setNegativeButton(str_Negative, negativeButtonListener).show()
            } catch (e: Exception) {
                // The log tag matches the one in the platform version, so the log does not show
                // which builder failed.
                Log.e("showAlertDialog_Both_button  ", e.toString())
            }
        }

        /**
         * This is the Material three-button variant, themed with R.style.AlertDialogTheme like its
         * platform counterpart.
         */
        @JvmStatic
        fun showAlertDialog_All_Three_button_Material(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_Neutral: String?,
            str_title: String?,
            str_message: String?,
            positiveButtonListener: DialogInterface.OnClickListener?,
            negativeButtonListener: DialogInterface.OnClickListener?,
            neutralButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                MaterialAlertDialogBuilder(context!!, R.style.AlertDialogTheme).setIcon(R.mipmap.ic_launcher)
                    .setTitle(str_title).setMessage(str_message).setPositiveButton(str_Positive, positiveButtonListener)
                    .setNegativeButton(str_Negative, negativeButtonListener).setNeutralButton(str_Neutral, neutralButtonListener).show()
            } catch (e: Exception) {
                Log.e("showAlertDialog_All_Three_button  ", e.toString())
            }
        }

        /**
         * The Material builder with a single positive button and the default theme.
         */
        @JvmStatic
        fun showAlertDialog_Positive_Button_Material(
            context: Context?,
            str_Positive: String?,
            str_Negative: String?,
            str_title: String?,
            str_message: String?,
            positiveButtonListener: DialogInterface.OnClickListener?
        ) {
            try {
                MaterialAlertDialogBuilder(context!!).setIcon(R.mipmap.ic_launcher).setTitle(str_title).setMessage(str_message)
                    .setPositiveButton(str_Positive, positiveButtonListener).show()
            } catch (e: Exception) {
                Log.e("showAlertDialog_Positive_Button  ", e.toString())
            }
        }

        //-------------------------------------------------DpToPixel----------------------------------------------------
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            // density is the logical scale factor for the screen. For example, at density 2.0, 16
            // dp gives 32 px.
            val displayMetrics = context.resources.displayMetrics

            return dp * displayMetrics.density
        }

        /**
         * Multiplies by the same density factor as dpToPx, so for the same input both methods
         * return the same value.
         */
        @JvmStatic
        fun spToPx(context: Context, dp: Float): Float {
            val displayMetrics = context.resources.displayMetrics
            return dp * (displayMetrics.density)
        }

        @JvmStatic
        fun convertDpToPixel(dp: Float, context: Context): Float {
            // Divides densityDpi by DENSITY_DEFAULT (160) to get the scale. For example, at 480
            // dpi the scale is 3, so 10 dp becomes 30 px.
            return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
        }

        @JvmStatic
        fun convertPixelsToDp(px: Float, context: Context): Float {
            // This is the inverse of convertDpToPixel with the same scale. For example, at 480
            // dpi, 30 px becomes 10 dp.
            return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
    }
}
