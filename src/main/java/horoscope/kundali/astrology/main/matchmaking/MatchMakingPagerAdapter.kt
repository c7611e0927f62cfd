/*
 * String resource ids for the five match-making tab titles, in tab order.
 */
package horoscope.kundali.astrology.main.matchmaking

import horoscope.kundali.astrology.R

val TAB_TITLES = arrayOf(
    R.string.match_manglik_report,
    R.string.astro_details_match,
    R.string.match_planet_details,
    R.string.match_ashtakoot_points,
    R.string.match_rajju_dosha
)
