package horoscope.kundali.astrology.main.lalkitab

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Positions map to fragments in the same order as TAB_TITLES. Keep both lists aligned when
     * adding pages.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        when (position) {
            0 -> {return HoroscopeFragment(); }
            1 -> return DebtsFragment()
            2 -> return LalKitabRemediesFragment()
            3 -> return PlanetsFragment()
        }
        return getItem(position);
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // position indexes TAB_TITLES directly, so it must be below its size.
        return context.resources.getString(TAB_TITLES[position])
    }

    /**
     * The pager asks getItem and getPageTitle only for positions below this count.
     */
    override fun getCount(): Int {
        // Show 3 total pages.
        return 3
    }
}
