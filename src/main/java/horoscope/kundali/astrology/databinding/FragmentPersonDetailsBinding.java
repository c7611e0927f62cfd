/*
 * Wraps an inflated fragment_person_details layout in an object that holds its LinearLayout root
 * and ten AppCompatTextView children as final fields. Either inflate method builds the view tree
 * and passes the root to bind. bind looks up every child by id, then either constructs the binding
 * or throws, naming the first id it could not find. Nothing else is stored, and the fields keep
 * the same views once the private constructor has run.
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

public final class FragmentPersonDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtBirthdate;

  @NonNull
  public final AppCompatTextView txtBirthtime;

  @NonNull
  public final AppCompatTextView txtDayofBirth;

  @NonNull
  public final AppCompatTextView txtGender;

  @NonNull
  public final AppCompatTextView txtLatitude;

  @NonNull
  public final AppCompatTextView txtLongitude;

  @NonNull
  public final AppCompatTextView txtPlaceofBirth;

  @NonNull
  public final AppCompatTextView txtSunrise;

  @NonNull
  public final AppCompatTextView txtSunset;

  @NonNull
  public final AppCompatTextView txtTimezone;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private FragmentPersonDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtBirthdate, @NonNull AppCompatTextView txtBirthtime,
      @NonNull AppCompatTextView txtDayofBirth, @NonNull AppCompatTextView txtGender,
      @NonNull AppCompatTextView txtLatitude, @NonNull AppCompatTextView txtLongitude,
      @NonNull AppCompatTextView txtPlaceofBirth, @NonNull AppCompatTextView txtSunrise,
      @NonNull AppCompatTextView txtSunset, @NonNull AppCompatTextView txtTimezone) {
    this.rootView = rootView;
    this.txtBirthdate = txtBirthdate;
    this.txtBirthtime = txtBirthtime;
    this.txtDayofBirth = txtDayofBirth;
    this.txtGender = txtGender;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtPlaceofBirth = txtPlaceofBirth;
    this.txtSunrise = txtSunrise;
    this.txtSunset = txtSunset;
    this.txtTimezone = txtTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to turn into LayoutParams,
    // and the root is returned unattached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attach is always false
    // here so inflate returns the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_person_details, parent, false);
    // Attaching is a separate step, so a true attachToParent needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonDetailsBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the rest of the lookups and the constructor and
    // lands on the throw below, with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order, so if both txt_gender and txt_sunset are absent only
      // txt_gender is reported.
      id = R.id.txt_birthdate;
      AppCompatTextView txtBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthdate == null) {
        break missingId;
      }

      id = R.id.txt_birthtime;
      AppCompatTextView txtBirthtime = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthtime == null) {
        break missingId;
      }

      id = R.id.txt_dayofBirth;
      AppCompatTextView txtDayofBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDayofBirth == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      AppCompatTextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_latitude;
      AppCompatTextView txtLatitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txt_longitude;
      AppCompatTextView txtLongitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txt_placeofBirth;
      AppCompatTextView txtPlaceofBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceofBirth == null) {
        break missingId;
      }

      id = R.id.txt_sunrise;
      AppCompatTextView txtSunrise = ViewBindings.findChildViewById(rootView, id);
      if (txtSunrise == null) {
        break missingId;
      }

      id = R.id.txt_sunset;
      AppCompatTextView txtSunset = ViewBindings.findChildViewById(rootView, id);
      if (txtSunset == null) {
        break missingId;
      }

      id = R.id.txt_timezone;
      AppCompatTextView txtTimezone = ViewBindings.findChildViewById(rootView, id);
      if (txtTimezone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentPersonDetailsBinding((LinearLayout) rootView, txtBirthdate, txtBirthtime,
          txtDayofBirth, txtGender, txtLatitude, txtLongitude, txtPlaceofBirth, txtSunrise,
          txtSunset, txtTimezone);
    }
    // getResourceName returns the full package:type/entry form, so a missing txt_timezone yields a
    // message ending in id/txt_timezone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
