package horoscope.kundali.astrology.main

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences

/**
 * Opened from PlaceActivity when the place search fails with a ClientError that has no message; it
 * only shows its layout, and onClick does nothing.
 */
class WorkInProgressActivity : AppCompatActivity(), View.OnClickListener {

    // object for MySharedPreferences class.
    private var mySharedPreferences: MySharedPreferences? = null

    // Object For Gson
    private var gson: Gson? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activty_work_in_rogress)

        // Apply class on mySharedPreferences object
        // for storing data in shared preferences.
        mySharedPreferences = MySharedPreferences.getInstance(this)

        gson = Gson()


    }

    override fun onClick(p0: View?) {
    }
}
