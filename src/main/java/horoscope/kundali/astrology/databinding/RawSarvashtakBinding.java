/*
 * Gives typed access to the eight text views of the raw_sarvashtak layout under its LinearLayout
 * root. The static inflate methods create the tree and then call bind, and bind also accepts a
 * tree created elsewhere. bind looks up the eight IDs in order and builds the binding only when
 * all are present. If one is missing, it throws an exception naming the first absent ID, so no
 * instance ever has a null field.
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

/**
 * The fields are final and set once in the constructor, so a binding always points at the views
 * found during its own bind call.
 */
public final class RawSarvashtakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtJupiter;

  @NonNull
  public final AppCompatTextView txtMars;

  @NonNull
  public final AppCompatTextView txtMercury;

  @NonNull
  public final AppCompatTextView txtMoon;

  @NonNull
  public final AppCompatTextView txtSaturn;

  @NonNull
  public final AppCompatTextView txtSun;

  @NonNull
  public final AppCompatTextView txtTotalPoints;

  @NonNull
  public final AppCompatTextView txtVenus;

  /**
   * Private, so every instance goes through bind's lookups first.
   */
  private RawSarvashtakBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtJupiter,
      @NonNull AppCompatTextView txtMars, @NonNull AppCompatTextView txtMercury,
      @NonNull AppCompatTextView txtMoon, @NonNull AppCompatTextView txtSaturn,
      @NonNull AppCompatTextView txtSun, @NonNull AppCompatTextView txtTotalPoints,
      @NonNull AppCompatTextView txtVenus) {
    this.rootView = rootView;
    this.txtJupiter = txtJupiter;
    this.txtMars = txtMars;
    this.txtMercury = txtMercury;
    this.txtMoon = txtMoon;
    this.txtSaturn = txtSaturn;
    this.txtSun = txtSun;
    this.txtTotalPoints = txtTotalPoints;
    this.txtVenus = txtVenus;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given parent layout params.
   */
  @NonNull
  public static RawSarvashtakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSarvashtakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is handled in the next step. The parent argument
    // only affects how the root's layout params are made.
    View root = inflater.inflate(R.layout.raw_sarvashtak, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSarvashtakBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // The lookups follow the order of the IDs in the code, which is also the order of the
    // constructor arguments. Any null result breaks out with id naming that view.
    missingId: {
      id = R.id.txt_jupiter;
      AppCompatTextView txtJupiter = ViewBindings.findChildViewById(rootView, id);
      if (txtJupiter == null) {
        break missingId;
      }

      id = R.id.txt_mars;
      AppCompatTextView txtMars = ViewBindings.findChildViewById(rootView, id);
      if (txtMars == null) {
        break missingId;
      }

      id = R.id.txt_mercury;
      AppCompatTextView txtMercury = ViewBindings.findChildViewById(rootView, id);
      if (txtMercury == null) {
        break missingId;
      }

      id = R.id.txt_moon;
      AppCompatTextView txtMoon = ViewBindings.findChildViewById(rootView, id);
      if (txtMoon == null) {
        break missingId;
      }

      id = R.id.txt_saturn;
      AppCompatTextView txtSaturn = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturn == null) {
        break missingId;
      }

      id = R.id.txt_sun;
      AppCompatTextView txtSun = ViewBindings.findChildViewById(rootView, id);
      if (txtSun == null) {
        break missingId;
      }

      // Reached only if the six planet views above were all found. If two views are missing, only
      // the earlier one appears in the error.
      id = R.id.txt_total_points;
      AppCompatTextView txtTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPoints == null) {
        break missingId;
      }

      id = R.id.txt_venus;
      AppCompatTextView txtVenus = ViewBindings.findChildViewById(rootView, id);
      if (txtVenus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new RawSarvashtakBinding((LinearLayout) rootView, txtJupiter, txtMars, txtMercury,
          txtMoon, txtSaturn, txtSun, txtTotalPoints, txtVenus);
    }
    // Example: if txt_venus is the only missing view, the seven lookups before it succeed, id ends
    // as R.id.txt_venus, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
