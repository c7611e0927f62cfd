/*
 * Holds a planet's name, Double degree, sign, naks and Int naks_pad.
 */
package horoscope.kundali.astrology.main.data

class Planets {
    var planet_name: String? = null
    var degree: Double? = null
    var sign: String? = null
    var naks: String? = null
    var naks_pad: Int? = null
}
