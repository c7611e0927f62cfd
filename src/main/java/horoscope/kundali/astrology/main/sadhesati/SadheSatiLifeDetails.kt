/*
 * Holds one Gson-mapped record of Sade Sati life details. Each property is filled from the JSON
 * key named in its @SerializedName, and any key missing from the response leaves that property
 * null.
 */
package horoscope.kundali.astrology.main.sadhesati

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SadheSatiLifeDetails {
    @SerializedName("millisecond")
    @Expose
    val millisecond: String? = null

    @SerializedName("moon_sign")
    @Expose
    val moonSign: String? = null

    @SerializedName("date")
    @Expose
    val date: String? = null

    @SerializedName("type")
    @Expose
    val type: String? = null

    @SerializedName("saturn_sign")
    @Expose
    val saturnSign: String? = null

    /**
     * A nullable Boolean, so a missing key gives null, which callers must tell apart from false.
     */
    @SerializedName("is_saturn_retrograde")
    @Expose
    val isSaturnRetrograde: Boolean? = null

    @SerializedName("summary")
    @Expose
    val summary: String? = null

}
