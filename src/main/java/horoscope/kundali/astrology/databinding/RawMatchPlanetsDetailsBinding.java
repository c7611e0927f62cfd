/*
 * Holds the seven AppCompatTextViews of the raw_match_planets_details layout together with its
 * LinearLayout root. A caller gets an instance through either inflate overload, both of which hand
 * the fresh root to bind, or by calling bind on an existing tree from the same layout. bind
 * resolves the seven ids in a fixed order and builds the binding only when all are present. Code
 * that fills the text views can therefore use each field without null checks.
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

public final class RawMatchPlanetsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtNakshatra;

  @NonNull
  public final AppCompatTextView txtNakshatraLord;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPlanetPosition;

  @NonNull
  public final AppCompatTextView txtPlanetsNumber;

  @NonNull
  public final AppCompatTextView txtSign;

  @NonNull
  public final AppCompatTextView txtSignLord;

  /**
   * Parameter order matches the field order and the order of lookups in bind, and the positional
   * call there depends on it. All seven parameters share one type, so a swapped pair would still
   * compile while filling the wrong views.
   */
  private RawMatchPlanetsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtNakshatra, @NonNull AppCompatTextView txtNakshatraLord,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtPlanetPosition,
      @NonNull AppCompatTextView txtPlanetsNumber, @NonNull AppCompatTextView txtSign,
      @NonNull AppCompatTextView txtSignLord) {
    this.rootView = rootView;
    this.txtNakshatra = txtNakshatra;
    this.txtNakshatraLord = txtNakshatraLord;
    this.txtName = txtName;
    this.txtPlanetPosition = txtPlanetPosition;
    this.txtPlanetsNumber = txtPlanetsNumber;
    this.txtSign = txtSign;
    this.txtSignLord = txtSignLord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawMatchPlanetsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawMatchPlanetsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to compute the root's layout parameters. Attaching happens in
    // the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.raw_match_planets_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawMatchPlanetsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // With seven required views, a layout missing several of them reports only the earliest in
    // this order. If txt_name and txt_sign are both absent, the message names txt_name, because
    // the block is left before txt_sign is searched.
    missingId: {
      id = R.id.txt_nakshatra;
      AppCompatTextView txtNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatra == null) {
        break missingId;
      }

      id = R.id.txt_nakshatra_lord;
      AppCompatTextView txtNakshatraLord = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatraLord == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_planet_position;
      AppCompatTextView txtPlanetPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetPosition == null) {
        break missingId;
      }

      id = R.id.txt_planets_number;
      AppCompatTextView txtPlanetsNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetsNumber == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      AppCompatTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.txt_sign_lord;
      AppCompatTextView txtSignLord = ViewBindings.findChildViewById(rootView, id);
      if (txtSignLord == null) {
        break missingId;
      }

      return new RawMatchPlanetsDetailsBinding((LinearLayout) rootView, txtNakshatra,
          txtNakshatraLord, txtName, txtPlanetPosition, txtPlanetsNumber, txtSign, txtSignLord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
