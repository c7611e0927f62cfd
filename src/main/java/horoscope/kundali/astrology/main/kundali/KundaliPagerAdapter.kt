/*
 * String resource ids for three tab titles, in tab order.
 */
package horoscope.kundali.astrology.main.kundali

import horoscope.kundali.astrology.R

val TAB_TITLES = arrayOf(
    R.string.person_details,
    R.string.astro,
    R.string.planet

)
