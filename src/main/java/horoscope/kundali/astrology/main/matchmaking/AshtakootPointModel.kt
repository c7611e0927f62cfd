/*
 * Holds a match-making ashtakoot points response as Gson-mapped objects with no behaviour of their
 * own. The top-level class has one nullable property per JSON key, each bound to a nested class.
 * Eight of these nested classes (Bhakut, Gan, Maitri, Nadi, Tara, Varna, Vashya, Yoni) share one
 * shape: a description, the two partners' attributes, and received versus total points. Total
 * carries the overall score with a minimum threshold, and Conclusion carries a report text and a
 * status flag. Callers read the properties after Gson has filled them.
 */
package horoscope.kundali.astrology.main.matchmaking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The properties are val with null initialisers, and Gson assigns them by reflection. Any key
 * missing from the JSON leaves its property null, so every read must handle null.
 */
class AshtakootPointModel {

    @SerializedName("bhakut")
    @Expose
    val bhakut: Bhakut? = null

    /**
     * Unlike the score groups, it has no points, only the report text and status.
     */
    @SerializedName("conclusion")
    @Expose
    val conclusion: Conclusion? = null

    @SerializedName("gan")
    @Expose
    val gan: Gan? = null

    @SerializedName("maitri")
    @Expose
    val maitri: Maitri? = null

    @SerializedName("nadi")
    @Expose
    val nadi: Nadi? = null

    @SerializedName("tara")
    @Expose
    val tara: Tara? = null

    /**
     * The overall score across all groups rather than one group.
     */
    @SerializedName("total")
    @Expose
    val total: Total? = null

    @SerializedName("varna")
    @Expose
    val varna: Varna? = null

    @SerializedName("vashya")
    @Expose
    val vashya: Vashya? = null

    @SerializedName("yoni")
    @Expose
    val yoni: Yoni? = null

    /**
     * Gan, Maitri, Nadi, Tara, Varna, Vashya and Yoni repeat exactly these five keys and types.
     */
    class Bhakut {

        @SerializedName("description")
        @Expose
        val description: String? = null

        /**
         * The partners' attribute strings for this group, mapped from the female_ and male_
         * prefixed keys.
         */
        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        /**
         * Points scored out of totalPoints; both are Double, so an integer JSON number such as 3
         * parses as 3.0.
         */
        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Conclusion {

        @SerializedName("report")
        @Expose
        val report: String? = null

        /**
         * Null when the key is absent, so readers see three states rather than two.
         */
        @SerializedName("status")
        @Expose
        val status: Boolean? = null

    }

    class Gan {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Maitri {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Nadi {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Tara {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Total {

        /**
         * Int, unlike the Double point fields: a fractional JSON value here makes Gson reject the
         * whole response.
         */
        @SerializedName("minimum_required")
        @Expose
        val minimumRequired: Int? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Varna {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    class Vashya {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

    /**
     * Last score group, read from "yoni" with the same five fields as Bhakut.
     */
    class Yoni {

        @SerializedName("description")
        @Expose
        val description: String? = null

        @SerializedName("female_koot_attribute")
        @Expose
        val femaleKootAttribute: String? = null

        @SerializedName("male_koot_attribute")
        @Expose
        val maleKootAttribute: String? = null

        @SerializedName("received_points")
        @Expose
        val receivedPoints: Double? = null

        @SerializedName("total_points")
        @Expose
        val totalPoints: Double? = null

    }

}
