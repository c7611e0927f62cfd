package horoscope.kundali.astrology.main.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/** Toasts shown at the bottom of the screen: lBottom for long, sBottom for short. */
object AppToast {

    fun lBottom(context: Context, message: String) {
        show(context, message, Toast.LENGTH_LONG)
    }

    fun sBottom(context: Context, message: String) {
        show(context, message, Toast.LENGTH_SHORT)
    }

    private fun show(context: Context, message: String, duration: Int) {
        val toast = Toast.makeText(context, message, duration)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }
}
