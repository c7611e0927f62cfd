/*
 * Holds one sign entry of the response, with Gson mapping the sign, sign_name and planet JSON keys
 * into nullable fields.
 */
package horoscope.kundali.astrology.main.lalkitab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HoroscopeModel {
    @SerializedName("sign")
    @Expose
    var sign: Int? = null

    @SerializedName("sign_name")
    @Expose
    var signName: String? = null

    @SerializedName("planet")
    @Expose
    var planet: List<String>? = null
}
