/*
 * Holds one debt entry that Gson fills from the endpoint's JSON. Any key missing from the JSON
 * leaves its field null.
 */
package horoscope.kundali.astrology.main.lalkitab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DebtsModel {
    @SerializedName("debt_name")
    @Expose
    val debtName: String? = null

    @SerializedName("events")
    @Expose
    val events: String? = null

    @SerializedName("indications")
    @Expose
    val indications: String? = null
}
