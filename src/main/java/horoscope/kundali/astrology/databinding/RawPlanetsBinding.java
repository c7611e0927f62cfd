/*
 * Maps the raw_planets layout onto five AppCompatTextViews plus the LinearLayout root, giving
 * callers direct, typed handles for setting text. Both inflate overloads create the tree and end
 * in bind, and bind can also be used alone on an existing tree from this layout. The only state is
 * the five view references and the root. The private constructor sets them once, after bind has
 * confirmed that every view exists.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class RawPlanetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtDegree;

  @NonNull
  public final AppCompatTextView txtNaks;

  @NonNull
  public final AppCompatTextView txtNaksPad;

  @NonNull
  public final AppCompatTextView txtPlanetName;

  @NonNull
  public final AppCompatTextView txtSign;

  /**
   * All five text parameters have the same type, so bind's positional call relies on this exact
   * order. txtNaks and txtNaksPad in particular could be swapped without a compile error.
   */
  private RawPlanetsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtDegree,
      @NonNull AppCompatTextView txtNaks, @NonNull AppCompatTextView txtNaksPad,
      @NonNull AppCompatTextView txtPlanetName, @NonNull AppCompatTextView txtSign) {
    this.rootView = rootView;
    this.txtDegree = txtDegree;
    this.txtNaks = txtNaks;
    this.txtNaksPad = txtNaksPad;
    this.txtPlanetName = txtPlanetName;
    this.txtSign = txtSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawPlanetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPlanetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_planets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPlanetsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order. A missing txt_planet_name is reported only after
    // txt_degree, txt_naks and txt_naks_pad have been found, and txt_sign is then never searched.
    missingId: {
      id = R.id.txt_degree;
      AppCompatTextView txtDegree = ViewBindings.findChildViewById(rootView, id);
      if (txtDegree == null) {
        break missingId;
      }

      id = R.id.txt_naks;
      AppCompatTextView txtNaks = ViewBindings.findChildViewById(rootView, id);
      if (txtNaks == null) {
        break missingId;
      }

      id = R.id.txt_naks_pad;
      AppCompatTextView txtNaksPad = ViewBindings.findChildViewById(rootView, id);
      if (txtNaksPad == null) {
        break missingId;
      }

      id = R.id.txt_planet_name;
      AppCompatTextView txtPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetName == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      AppCompatTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      return new RawPlanetsBinding((LinearLayout) rootView, txtDegree, txtNaks, txtNaksPad,
          txtPlanetName, txtSign);
    }
    // getResourceName needs the id to exist in the app's resources. That holds here because every
    // id checked above is an R.id constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
