/*
 * Gives typed access to the activity_rudraksha_suggestion layout: a LinearLayout root with three
 * AppCompatTextView children for the recommended rudraksha, its name and its details. Inflation
 * always ends in bind. bind finds the three views in a fixed order and either returns a fully
 * populated binding or throws, naming the first missing id.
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

public final class ActivityRudrakshaSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtRecommendedRudraksha;

  @NonNull
  public final AppCompatTextView txtRudrakshaDetails;

  @NonNull
  public final AppCompatTextView txtRudrakshaName;

  private ActivityRudrakshaSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtRecommendedRudraksha,
      @NonNull AppCompatTextView txtRudrakshaDetails,
      @NonNull AppCompatTextView txtRudrakshaName) {
    this.rootView = rootView;
    this.txtRecommendedRudraksha = txtRecommendedRudraksha;
    this.txtRudrakshaDetails = txtRudrakshaDetails;
    this.txtRudrakshaName = txtRudrakshaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRudrakshaSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRudrakshaSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The optional attach through addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rudraksha_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRudrakshaSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if txt_recommended_rudraksha is found but txt_rudraksha_details is not, id
    // still holds R.id.txt_rudraksha_details when the break runs, and txt_rudraksha_name is never
    // searched.
    missingId: {
      id = R.id.txt_recommended_rudraksha;
      AppCompatTextView txtRecommendedRudraksha = ViewBindings.findChildViewById(rootView, id);
      if (txtRecommendedRudraksha == null) {
        break missingId;
      }

      id = R.id.txt_rudraksha_details;
      AppCompatTextView txtRudrakshaDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtRudrakshaDetails == null) {
        break missingId;
      }

      id = R.id.txt_rudraksha_name;
      AppCompatTextView txtRudrakshaName = ViewBindings.findChildViewById(rootView, id);
      if (txtRudrakshaName == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed, and the cast requires the
      // layout root to be a LinearLayout.
      return new ActivityRudrakshaSuggestionBinding((LinearLayout) rootView,
          txtRecommendedRudraksha, txtRudrakshaDetails, txtRudrakshaName);
    }
    // This line is reached only through a break, so id is always the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
