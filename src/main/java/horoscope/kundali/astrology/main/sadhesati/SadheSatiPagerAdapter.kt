/*
 * Lists the string resources for the three tab titles, in page order.
 */
package horoscope.kundali.astrology.main.sadhesati

import horoscope.kundali.astrology.R

val TAB_TITLES = arrayOf(
    R.string.sadhesati_current_status,
    R.string.sadhesati_life_details,
    R.string.sadhesati_remedies
)
