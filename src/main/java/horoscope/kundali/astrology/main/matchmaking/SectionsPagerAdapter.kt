package horoscope.kundali.astrology.main.matchmaking

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * Positions 0 to 3 follow the order of TAB_TITLES. Reordering the pages means reordering the
     * titles too.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return when(position){
            0 -> MatchManglikReportFragment()
            1-> MatchAstroDetailFragment()
            2 -> MatchPlanetsDetailsFragment()
            3 -> AshtakootPointsFragment()
            else -> this.getItem(position)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        // This count must equal the pages in getItem and the size of TAB_TITLES, which
        // getPageTitle indexes by position.
        return 4
    }
}
