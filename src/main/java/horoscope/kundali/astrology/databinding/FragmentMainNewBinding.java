/*
 * Holds the main screen layout's LinearLayout root together with three children resolved by id:
 * two LinearLayouts and one CardView. Callers get an instance from inflate, which hands its
 * inflated root to bind, or from bind directly. bind checks the ids in turn and either builds the
 * instance or throws.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class FragmentMainNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdDivider;

  @NonNull
  public final CardView llNativeAds;

  @NonNull
  public final LinearLayout mediumRectangleViewHome;

  private FragmentMainNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdDivider,
      @NonNull CardView llNativeAds, @NonNull LinearLayout mediumRectangleViewHome) {
    this.rootView = rootView;
    this.llAdDivider = llAdDivider;
    this.llNativeAds = llNativeAds;
    this.mediumRectangleViewHome = mediumRectangleViewHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAdDivider;
      LinearLayout llAdDivider = ViewBindings.findChildViewById(rootView, id);
      if (llAdDivider == null) {
        break missingId;
      }

      id = R.id.llNativeAds;
      // findChildViewById is generic in its return type, so assigning to CardView is a cast; a
      // view with this id that is not a CardView throws ClassCastException rather than reaching
      // the missing-id branch.
      CardView llNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAds == null) {
        break missingId;
      }

      id = R.id.medium_rectangle_view_home;
      LinearLayout mediumRectangleViewHome = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleViewHome == null) {
        break missingId;
      }

      return new FragmentMainNewBinding((LinearLayout) rootView, llAdDivider, llNativeAds,
          mediumRectangleViewHome);
    }
    // Reached only after a break, when id holds the first absent id in the order llAdDivider,
    // llNativeAds, medium_rectangle_view_home; the message then names it in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
