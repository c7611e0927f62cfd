/*
 * Binds the dailog_planets_select layout to seven LinearLayout rows, each found by resource ID and
 * kept as a final field next to the root. The two inflate overloads and bind all end in bind. bind
 * looks up the rows in a fixed order and builds an instance only when all seven are present, so
 * every field of a constructed binding is non-null.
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

public final class DailogPlanetsSelectBinding implements ViewBinding {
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

  private DailogPlanetsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJupiter, @NonNull LinearLayout llMars,
      @NonNull LinearLayout llMercury, @NonNull LinearLayout llMoon, @NonNull LinearLayout llSaturn,
      @NonNull LinearLayout llSun, @NonNull LinearLayout llVenus) {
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
  public static DailogPlanetsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can use its layout parameters, and always passes false for
   * attaching. That way inflate returns the layout's own root rather than parent. When
   * attachToParent is true, addView attaches the root afterwards, so bind always receives the
   * LinearLayout root.
   */
  @NonNull
  public static DailogPlanetsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_planets_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPlanetsSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup returns null the break leaves it on the first
    // missing row. For example, if ll_mars is absent, ll_jupiter is found, id becomes ll_mars, the
    // message names ll_mars, and the later rows are never searched.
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

      // Reached only after all seven lookups succeed. The root is cast rather than searched for,
      // so a root that is not a LinearLayout throws ClassCastException here.
      return new DailogPlanetsSelectBinding((LinearLayout) rootView, llJupiter, llMars, llMercury,
          llMoon, llSaturn, llSun, llVenus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
