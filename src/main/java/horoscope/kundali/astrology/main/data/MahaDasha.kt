package horoscope.kundali.astrology.main.data

/**
 * One minor (maha dasha) period; start and end stay the raw strings of the response.
 */
class MahaDasha {
    var planet_name: String? = null
    var start_time: String? = null
    var end_time: String? = null
}
