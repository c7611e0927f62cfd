/*
 * Gives typed access to the two text views, txtConclusion and txtMeaningOfPitriDosha, under the
 * LinearLayout root of the activity_pitra_dosha layout; inflate builds the tree and bind resolves
 * both ids before the private constructor runs.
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

public final class ActivityPitraDoshaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtConclusion;

  @NonNull
  public final AppCompatTextView txtMeaningOfPitriDosha;

  /**
   * Called only from bind once both views are found, so neither field is null.
   */
  private ActivityPitraDoshaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtConclusion, @NonNull AppCompatTextView txtMeaningOfPitriDosha) {
    this.rootView = rootView;
    this.txtConclusion = txtConclusion;
    this.txtMeaningOfPitriDosha = txtMeaningOfPitriDosha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPitraDoshaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPitraDoshaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the next check, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pitra_dosha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPitraDoshaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing txt_conclusion breaks out before txt_meaning_of_pitri_dosha is tried, so the
    // message names txt_conclusion even if both are absent.
    missingId: {
      id = R.id.txt_conclusion;
      AppCompatTextView txtConclusion = ViewBindings.findChildViewById(rootView, id);
      if (txtConclusion == null) {
        break missingId;
      }

      id = R.id.txt_meaning_of_pitri_dosha;
      AppCompatTextView txtMeaningOfPitriDosha = ViewBindings.findChildViewById(rootView, id);
      if (txtMeaningOfPitriDosha == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPitraDoshaBinding((LinearLayout) rootView, txtConclusion,
          txtMeaningOfPitriDosha);
    }
    // Builds a name such as package:id/txt_conclusion from id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
