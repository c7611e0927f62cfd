/*
 * Supplies the three kundali tabs: person details, astro details and planets, at positions 0 to 2.
 * Titles come from TAB_TITLES at the same index. getItem returns a new fragment, which the
 * FragmentPagerAdapter base keeps in the FragmentManager for reuse.
 */
package horoscope.kundali.astrology.main.kundali

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

        when (position) {
            0 -> return PersonDetailFragment()
            1 -> return AstroDetailFragment()
            2 -> return PlanetsFragment()
        }
        return getItem(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The position indexes TAB_TITLES directly.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        // Show 3 total pages.
        return 3
    }
}
