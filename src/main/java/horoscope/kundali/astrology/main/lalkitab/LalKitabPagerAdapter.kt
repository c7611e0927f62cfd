package horoscope.kundali.astrology.main.lalkitab

import horoscope.kundali.astrology.R

/**
 * Tab title resources, read by position in SectionsPagerAdapter.getPageTitle.
 */
val TAB_TITLES = arrayOf(
        R.string.horoscope,
        R.string.debts,
        R.string.lalkitab_remedies,
        R.string.lalkitab_planets
)
