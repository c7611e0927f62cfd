/*
 * Gives typed access to the activity_puja_suggestion layout: a LinearLayout root holding the
 * rvPujas RecyclerView and the txtSummary text view. inflate builds the tree and hands it to bind.
 * bind resolves both children and returns an instance only when both are present; otherwise it
 * throws.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityPujaSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPujas;

  @NonNull
  public final AppCompatTextView txtSummary;

  private ActivityPujaSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPujas, @NonNull AppCompatTextView txtSummary) {
    this.rootView = rootView;
    this.rvPujas = rvPujas;
    this.txtSummary = txtSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPujaSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPujaSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the return value is the layout root. When attaching is requested
    // it happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_puja_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPujaSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so if both views are missing the message names rv_pujas, the
    // first one tested, and txt_summary is never looked up.
    missingId: {
      id = R.id.rv_pujas;
      RecyclerView rvPujas = ViewBindings.findChildViewById(rootView, id);
      if (rvPujas == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      AppCompatTextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPujaSuggestionBinding((LinearLayout) rootView, rvPujas, txtSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
