/*
 * Gives typed access to the views of the activity_planet_remedies_api layout: a LinearLayout root
 * and four AppCompatTextView children. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves every child by id and builds the object only when all four exist, so each
 * public field is final and non-null afterwards. A caller that already has the tree can call bind
 * directly and skip inflation.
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
 * Instances come only from bind, so a caller never holds a binding with an unresolved view.
 */
public final class ActivityPlanetRemediesApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtHouse;

  @NonNull
  public final AppCompatTextView txtLalKitabDesc;

  @NonNull
  public final AppCompatTextView txtLalKitabRemedies;

  @NonNull
  public final AppCompatTextView txtPlanetName;

  private ActivityPlanetRemediesApiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtHouse, @NonNull AppCompatTextView txtLalKitabDesc,
      @NonNull AppCompatTextView txtLalKitabRemedies, @NonNull AppCompatTextView txtPlanetName) {
    this.rootView = rootView;
    this.txtHouse = txtHouse;
    this.txtLalKitabDesc = txtLalKitabDesc;
    this.txtLalKitabRemedies = txtLalKitabRemedies;
    this.txtPlanetName = txtPlanetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanetRemediesApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container and the
    // caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanetRemediesApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the call returns the layout
    // root rather than the parent, while the parent still supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_planet_remedies_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanetRemediesApiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_house;
      AppCompatTextView txtHouse = ViewBindings.findChildViewById(rootView, id);
      if (txtHouse == null) {
        break missingId;
      }

      id = R.id.txt_lal_kitab_desc;
      AppCompatTextView txtLalKitabDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtLalKitabDesc == null) {
        break missingId;
      }

      id = R.id.txt_lal_kitab_remedies;
      AppCompatTextView txtLalKitabRemedies = ViewBindings.findChildViewById(rootView, id);
      if (txtLalKitabRemedies == null) {
        break missingId;
      }

      id = R.id.txt_planet_name;
      AppCompatTextView txtPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityPlanetRemediesApiBinding((LinearLayout) rootView, txtHouse,
          txtLalKitabDesc, txtLalKitabRemedies, txtPlanetName);
    }
    // Turns the int id into a name of the form package:id/txt_house, so the exception message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
