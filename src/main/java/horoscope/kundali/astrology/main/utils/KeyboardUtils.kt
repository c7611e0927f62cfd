package horoscope.kundali.astrology.main.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * Hides the soft keyboard of the activity's window, from the focused view if there is one,
     * otherwise from the window's root view.
     */
    fun hideSoftInput(context: Context, activity: Activity) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The same as hideSoftInput, under the name the settings and profile screens use. */
    fun hideSoftKeyboard(context: Context, activity: Activity) {
        hideSoftInput(context, activity)
    }
}
