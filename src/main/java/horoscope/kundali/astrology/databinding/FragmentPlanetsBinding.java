/*
 * Binds the fragment_planets layout, a LinearLayout root holding one RecyclerView that bind finds
 * by id. The inflate overloads build the tree and hand its root to bind, which either returns a
 * binding or throws naming the missing id.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class FragmentPlanetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only required child; a layout without rv_planets makes bind throw instead of returning.
   */
  @NonNull
  public final RecyclerView rvPlanets;

  private FragmentPlanetsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPlanets) {
    this.rootView = rootView;
    this.rvPlanets = rvPlanets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind must receive;
    // attaching to parent, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_planets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanetsBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_planets;
      RecyclerView rvPlanets = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanets == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentPlanetsBinding((LinearLayout) rootView, rvPlanets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
