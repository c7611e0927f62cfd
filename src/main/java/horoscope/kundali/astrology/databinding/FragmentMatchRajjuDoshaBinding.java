/*
 * Binds the rajju dosha match layout: a LinearLayout root holding one CardView and three
 * AppCompatTextViews, each resolved by id. inflate creates the tree and calls bind on its root.
 * bind checks the four ids in order and returns a binding only when all of them exist; otherwise
 * it throws naming the absent one.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class FragmentMatchRajjuDoshaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CardView, unlike the three text fields, so the view with this id must be a CardView
   * for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final CardView cardKundli;

  @NonNull
  public final AppCompatTextView txtIsPresent;

  @NonNull
  public final AppCompatTextView txtRajjuName;

  @NonNull
  public final AppCompatTextView txtRajjuReport;

  private FragmentMatchRajjuDoshaBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardKundli, @NonNull AppCompatTextView txtIsPresent,
      @NonNull AppCompatTextView txtRajjuName, @NonNull AppCompatTextView txtRajjuReport) {
    this.rootView = rootView;
    this.cardKundli = cardKundli;
    this.txtIsPresent = txtIsPresent;
    this.txtRajjuName = txtRajjuName;
    this.txtRajjuReport = txtRajjuReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchRajjuDoshaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchRajjuDoshaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_rajju_dosha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchRajjuDoshaBinding bind(@NonNull View rootView) {
    int id;
    // If card_kundli is present but txt_is_present is not, control breaks at the second lookup
    // with id holding R.id.txt_is_present, and the last two ids are never searched.
    missingId: {
      id = R.id.card_kundli;
      CardView cardKundli = ViewBindings.findChildViewById(rootView, id);
      if (cardKundli == null) {
        break missingId;
      }

      id = R.id.txt_is_present;
      AppCompatTextView txtIsPresent = ViewBindings.findChildViewById(rootView, id);
      if (txtIsPresent == null) {
        break missingId;
      }

      id = R.id.txt_rajju_name;
      AppCompatTextView txtRajjuName = ViewBindings.findChildViewById(rootView, id);
      if (txtRajjuName == null) {
        break missingId;
      }

      id = R.id.txt_rajju_report;
      AppCompatTextView txtRajjuReport = ViewBindings.findChildViewById(rootView, id);
      if (txtRajjuReport == null) {
        break missingId;
      }

      // Argument order follows the constructor: root, then card, then the three text views in
      // lookup order.
      return new FragmentMatchRajjuDoshaBinding((LinearLayout) rootView, cardKundli, txtIsPresent,
          txtRajjuName, txtRajjuReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
