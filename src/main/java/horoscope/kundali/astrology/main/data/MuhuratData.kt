/*
 * Holds planet name, time and muhurta text, all nullable strings.
 */
package horoscope.kundali.astrology.main.data

class MuhuratData {
    var planet_name: String? = null
    var time: String? = null
    var muhurta: String? = null
}
