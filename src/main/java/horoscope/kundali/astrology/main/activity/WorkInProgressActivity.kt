/*
 * Shows a fixed placeholder layout. onCreate loads the shared preference store and a Gson
 * instance, and the click handler takes no action.
 */
package horoscope.kundali.astrology.main.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences

class WorkInProgressActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activty_work_in_rogress)

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

    }

    /**
     * No view in this class registers this listener.
     */
    override fun onClick(v: View?) {
    }

}
