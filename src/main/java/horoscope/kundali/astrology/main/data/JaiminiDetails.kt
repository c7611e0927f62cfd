/*
 * Models a JSON response for Gson: the top level holds a nested karaka group and four lagna
 * strings, and the group holds seven entries that each share the same five string fields. Gson
 * creates each object with its no-argument constructor and writes the fields by reflection, so
 * keys missing from the JSON leave the properties null. The private setters block assignment from
 * Kotlin code but not from Gson, which makes the objects read-only to the rest of the app once
 * parsed.
 */
package horoscope.kundali.astrology.main.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property must be read null-safely, since any key can be absent from the JSON.
 */
class JaiminiDetails {


    /**
     * SerializedName ties the Kotlin name to the snake_case JSON key, so renaming the property is
     * harmless but changing the string breaks parsing; Expose only matters when the Gson instance
     * is built with excludeFieldsWithoutExposeAnnotation, and a new field without it would then be
     * skipped without error.
     */
    @SerializedName("jaimini_karaka")
    @Expose
    var jaiminiKaraka: JaiminiKaraka? = null
        /**
         * The private setter hides assignment from Kotlin callers, while the backing field stays
         * writable by reflection, which is how Gson still fills it.
         */
        private set

    @SerializedName("janma_lagna")
    @Expose
    var janmaLagna: String? = null
        private set

    @SerializedName("kakamsha_lagna")
    @Expose
    var kakamshaLagna: String? = null
        private set

    @SerializedName("pad_lagna")
    @Expose
    var padLagna: String? = null
        private set

    @SerializedName("up_pad_lagna")
    @Expose
    var upPadLagna: String? = null
        private set

    /**
     * Groups the seven karaka entries; each property uses its own class, though all seven classes
     * hold identical fields, so a change to the JSON shape must be mirrored in every class.
     */
    class JaiminiKaraka {

        @SerializedName("amatya_karaka")
        @Expose
        var amatyaKaraka: AmatyaKaraka? = null
            private set

        @SerializedName("atma_karaka")
        @Expose
        var atmaKaraka: AtmaKaraka? = null
            private set

        @SerializedName("bhatri_karaka")
        @Expose
        var bhatriKaraka: BhatriKaraka? = null
            private set

        @SerializedName("dara_karaka")
        @Expose
        var daraKaraka: DaraKaraka? = null
            private set

        @SerializedName("gnati_karaka")
        @Expose
        var gnatiKaraka: GnatiKaraka? = null
            private set

        @SerializedName("matri_karaka")
        @Expose
        var matriKaraka: MatriKaraka? = null
            private set

        @SerializedName("putra_karaka")
        @Expose
        var putraKaraka: PutraKaraka? = null
            private set

    }

    /**
     * Declared nested, not inner, so it holds no reference to an enclosing JaiminiDetails and can
     * be built on its own; the same holds for the other six karaka classes.
     */
    class AmatyaKaraka {

        /**
         * Every value, including the degree, speed and id, is kept as a string, so callers must
         * parse numbers themselves and handle a null or unparsable value.
         */
        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

    class AtmaKaraka {

        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

    class BhatriKaraka {

        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

    class DaraKaraka {

        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

    class GnatiKaraka {

        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

    class MatriKaraka {
        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

    class PutraKaraka {

        @SerializedName("full_degree")
        @Expose
        var fullDegree: String? = null
            private set

        @SerializedName("planet_id")
        @Expose
        var planetId: String? = null
            private set

        @SerializedName("planet_name")
        @Expose
        var planetName: String? = null
            private set

        @SerializedName("sign")
        @Expose
        var sign: String? = null
            private set

        @SerializedName("speed")
        @Expose
        var speed: String? = null
            private set

    }

}
