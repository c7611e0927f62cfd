/*
 * Gson data holder for one planet's remedies entry. SerializedName maps each field to its JSON
 * key, and keys absent from the JSON stay null.
 */
package horoscope.kundali.astrology.main.lalkitab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanetRemediesModel {
    @SerializedName("lal_kitab_remedies")
    @Expose
    val lalKitabRemedies: List<String>? = null

    @SerializedName("planet")
    @Expose
    val planet: String? = null

    @SerializedName("house")
    @Expose
    val house: String? = null

    @SerializedName("lal_kitab_desc")
    @Expose
    val lalKitabDesc: String? = null
}
