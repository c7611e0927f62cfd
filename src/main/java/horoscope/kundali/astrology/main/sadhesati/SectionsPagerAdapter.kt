/*
 * Supplies the Sade Sati pages to the ViewPager. getItem maps positions 0 to 2 to new
 * CurrentStatusFragment, LifeDetailsFragment and RemediesFragment instances, while titles and page
 * count both come from TAB_TITLES, so that array and the when branches must stay aligned.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CurrentStatusFragment()
            1 -> LifeDetailsFragment()
            2 -> RemediesFragment()
            else -> getItem(position)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes TAB_TITLES directly, so a position outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return TAB_TITLES.size
    }
}
