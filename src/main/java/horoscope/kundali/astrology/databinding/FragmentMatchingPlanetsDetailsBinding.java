/*
 * Wraps the fragment_matching_planets_details layout: a root LinearLayout and two RecyclerViews,
 * rvCurrentUser and rvPartner. inflate builds the tree, optionally adds it to a parent, and passes
 * it to bind. bind finds both lists by id before the private constructor stores them, and a
 * missing one throws a NullPointerException naming its id.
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

public final class FragmentMatchingPlanetsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCurrentUser;

  @NonNull
  public final RecyclerView rvPartner;

  private FragmentMatchingPlanetsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCurrentUser, @NonNull RecyclerView rvPartner) {
    this.rootView = rootView;
    this.rvCurrentUser = rvCurrentUser;
    this.rvPartner = rvPartner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchingPlanetsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchingPlanetsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_matching_planets_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchingPlanetsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // rv_current_user is looked up before rv_partner, so if both are missing the error names
    // rv_current_user.
    missingId: {
      id = R.id.rv_current_user;
      RecyclerView rvCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentUser == null) {
        break missingId;
      }

      id = R.id.rv_partner;
      RecyclerView rvPartner = ViewBindings.findChildViewById(rootView, id);
      if (rvPartner == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentMatchingPlanetsDetailsBinding((LinearLayout) rootView, rvCurrentUser,
          rvPartner);
    }
    // id still holds the failed lookup's resource id, which is turned here into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
