/*
 * Holds the Gson-parsed planet positions for both people in a match: one list for the male chart
 * and one for the female, keyed by "male_planet_details" and "female_planet_details". The two
 * nested classes have the same fields, one entry per planet. Every property has a private setter,
 * so these objects are filled by Gson through reflection and other code can only read them.
 */
package horoscope.kundali.astrology.main.matchmaking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanetDetailsModel {
    @SerializedName("male_planet_details")
    @Expose
    var malePlanetDetails: List<MalePlanetDetail>? = null
        /**
         * Private setter: outside code cannot replace the list, and it stays null when the key is
         * missing from the response.
         */
        private set

    @SerializedName("female_planet_details")
    @Expose
    var femalePlanetDetails: List<FemalePlanetDetail>? = null
        private set

    /**
     * One planet's placement in the male chart. Any field whose key is absent or null in the JSON
     * stays null, so readers must check each one.
     */
    class MalePlanetDetail {
        @SerializedName("name")
        @Expose
        var name: String? = null
            private set

        @SerializedName("fullDegree")
        @Expose
        var fullDegree: Double? = null
            private set

        @SerializedName("normDegree")
        @Expose
        var normDegree: Double? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: Double? = null
            private set

        @SerializedName("isRetro")
        @Expose
        var isRetro: Boolean? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("nakshatra")
        @Expose
        var nakshatra: String? = null
            private set

        /**
         * House is parsed as an integer, so a JSON number with a fraction would fail to parse into
         * this field.
         */
        @SerializedName("house")
        @Expose
        var house: Int? = null
            private set

        @SerializedName("is_planet_set")
        @Expose
        var isPlanetSet: Boolean? = null
            private set

        @SerializedName("signLord")
        @Expose
        var signLord: String? = null
            private set

        /**
         * Pada index within the nakshatra, held as an Int.
         */
        @SerializedName("nakshatra_pad")
        @Expose
        var nakshatraPad: Int? = null
            private set

        @SerializedName("id")
        @Expose
        var id: Int? = null
            private set

        @SerializedName("nakshatraLord")
        @Expose
        var nakshatraLord: String? = null
            private set

        @SerializedName("planet_awastha")
        @Expose
        var planetAwastha: String? = null
            private set

    }

    /**
     * Same shape and JSON keys as MalePlanetDetail, kept as a separate type for the female chart's
     * entries.
     */
    class FemalePlanetDetail {
        @SerializedName("name")
        @Expose
        var name: String? = null
            private set

        @SerializedName("fullDegree")
        @Expose
        var fullDegree: Double? = null
            private set

        @SerializedName("normDegree")
        @Expose
        var normDegree: Double? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: Double? = null
            private set

        @SerializedName("isRetro")
        @Expose
        var isRetro: Boolean? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("nakshatra")
        @Expose
        var nakshatra: String? = null
            private set

        @SerializedName("house")
        @Expose
        var house: Int? = null
            private set

        @SerializedName("is_planet_set")
        @Expose
        var isPlanetSet: Boolean? = null
            private set

        @SerializedName("signLord")
        @Expose
        var signLord: String? = null
            private set

        @SerializedName("nakshatra_pad")
        @Expose
        var nakshatraPad: Int? = null
            private set

        @SerializedName("id")
        @Expose
        var id: Int? = null
            private set

        @SerializedName("nakshatraLord")
        @Expose
        var nakshatraLord: String? = null
            private set

        @SerializedName("planet_awastha")
        @Expose
        var planetAwastha: String? = null
            private set

    }
}
