/*
 * Gives typed access to the remedies layout: its LinearLayout root and seven LinearLayout children
 * found by id. Both inflate methods end in bind, and bind can also wrap a root inflated elsewhere.
 * bind resolves the ids in a fixed order and either builds the instance from all seven or throws
 * naming the first id it could not find. Fields are final and set only in the constructor.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class FragmentLalkitabRemediesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJupiter;

  @NonNull
  public final LinearLayout llMars;

  @NonNull
  public final LinearLayout llMercury;

  @NonNull
  public final LinearLayout llMoon;

  @NonNull
  public final LinearLayout llSaturn;

  @NonNull
  public final LinearLayout llSun;

  @NonNull
  public final LinearLayout llVenus;

  private FragmentLalkitabRemediesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJupiter, @NonNull LinearLayout llMars, @NonNull LinearLayout llMercury,
      @NonNull LinearLayout llMoon, @NonNull LinearLayout llSaturn, @NonNull LinearLayout llSun,
      @NonNull LinearLayout llVenus) {
    this.rootView = rootView;
    this.llJupiter = llJupiter;
    this.llMars = llMars;
    this.llMercury = llMercury;
    this.llMoon = llMoon;
    this.llSaturn = llSaturn;
    this.llSun = llSun;
    this.llVenus = llVenus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLalkitabRemediesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLalkitabRemediesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent rather than the
    // layout's own root, and bind must receive the layout's root; the view is added by hand below
    // instead.
    View root = inflater.inflate(R.layout.fragment_lalkitab_remedies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLalkitabRemediesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break out of this block leaves id set to the
    // id that was not found; for example, a layout that has the three ids before ll_moon but lacks
    // ll_moon breaks at the fourth step with id equal to R.id.ll_moon.
    missingId: {
      id = R.id.ll_jupiter;
      LinearLayout llJupiter = ViewBindings.findChildViewById(rootView, id);
      if (llJupiter == null) {
        break missingId;
      }

      id = R.id.ll_mars;
      LinearLayout llMars = ViewBindings.findChildViewById(rootView, id);
      if (llMars == null) {
        break missingId;
      }

      id = R.id.ll_mercury;
      LinearLayout llMercury = ViewBindings.findChildViewById(rootView, id);
      if (llMercury == null) {
        break missingId;
      }

      id = R.id.ll_moon;
      LinearLayout llMoon = ViewBindings.findChildViewById(rootView, id);
      if (llMoon == null) {
        break missingId;
      }

      id = R.id.ll_saturn;
      LinearLayout llSaturn = ViewBindings.findChildViewById(rootView, id);
      if (llSaturn == null) {
        break missingId;
      }

      id = R.id.ll_sun;
      LinearLayout llSun = ViewBindings.findChildViewById(rootView, id);
      if (llSun == null) {
        break missingId;
      }

      id = R.id.ll_venus;
      LinearLayout llVenus = ViewBindings.findChildViewById(rootView, id);
      if (llVenus == null) {
        break missingId;
      }

      return new FragmentLalkitabRemediesBinding((LinearLayout) rootView, llJupiter, llMars,
          llMercury, llMoon, llSaturn, llSun, llVenus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
