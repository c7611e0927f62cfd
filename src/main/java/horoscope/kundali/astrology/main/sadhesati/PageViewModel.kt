/*
 * Maps each index passed to setIndex into a greeting string in text; text has no value until
 * setIndex is first called.
 */
package horoscope.kundali.astrology.main.sadhesati

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel() {
    private val _index = MutableLiveData<Int>()
    val text: LiveData<String> = Transformations.map(_index) { input -> "Hello world from section: $input" }

    fun setIndex(index: Int) {
        _index.value = index
    }
}
