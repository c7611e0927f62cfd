/*
 * A fragment with no overrides, so it supplies no view.
 */
package horoscope.kundali.astrology.main.lalkitab

import androidx.fragment.app.Fragment

class PlanetsFragment : Fragment()
