/*
 * Plain holder of nullable strings, one per planet plus ascendant and total, all null until
 * assigned.
 */
package horoscope.kundali.astrology.main.data

class Ashatakvarga {
    var sun: String? = null
    var moon: String? = null
    var mars: String? = null
    var mercury: String? = null
    var jupiter: String? = null
    var venus: String? = null
    var saturn: String? = null
    var ascendant: String? = null
    var total: String? = null
}
