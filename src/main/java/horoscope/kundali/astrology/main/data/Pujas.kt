/*
 * Gson model for a puja response: a summary string plus a list of Suggestion objects, each
 * carrying a title, texts, a puja id, a priority and a status flag; private setters leave the
 * parsed data read-only to Kotlin code.
 */
package horoscope.kundali.astrology.main.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Pujas {

    /**
     * The list is null, not empty, when the key is missing, so check it before iterating.
     */
    @SerializedName("suggestions")
    @Expose
    var suggestions: List<Suggestion>? = null
        private set

    @SerializedName("summary")
    @Expose
    var summary: String? = null
        private set


    class Suggestion {

        @SerializedName("one_line")
        @Expose
        var oneLine: String? = null
            private set

        @SerializedName("priority")
        @Expose
        var priority: Int? = null
            private set

        @SerializedName("puja_id")
        @Expose
        var pujaId: String? = null
            private set

        @SerializedName("status")
        @Expose
        var status: Boolean? = null
            private set

        @SerializedName("summary")
        @Expose
        var summary: String? = null
            private set

        @SerializedName("title")
        @Expose
        var title: String? = null
            private set

    }
}
