/*
 * Keeps a section index in LiveData and exposes text mapped from it. For example, setIndex(2)
 * yields "Hello world from section: 2" for observers.
 */
package horoscope.kundali.astrology.main.lalkitab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel() {
    private val _index = MutableLiveData<Int>()
    val text: LiveData<String> = Transformations.map(
            _index
    ) { input -> "Hello world from section: $input" }

    /**
     * Assigning value requires the main thread, and it notifies text's active observers at once.
     */
    fun setIndex(index: Int) {
        _index.value = index
    }
}
