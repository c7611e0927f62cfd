/*
 * Binds the raw_sadhesati_remedies layout: a LinearLayout root holding a CardView and a single
 * text view. inflate builds the tree and passes it to bind. bind looks up both children and only
 * then builds the instance.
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

public final class RawSadhesatiRemediesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardKundli;

  @NonNull
  public final AppCompatTextView txtRemedies;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private RawSadhesatiRemediesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardKundli, @NonNull AppCompatTextView txtRemedies) {
    this.rootView = rootView;
    this.cardKundli = cardKundli;
    this.txtRemedies = txtRemedies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static RawSadhesatiRemediesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSadhesatiRemediesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and it happens below only when requested. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.raw_sadhesati_remedies, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSadhesatiRemediesBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // A null lookup breaks out of this block, skipping the constructor, with id set to the view
    // that failed.
    missingId: {
      id = R.id.card_kundli;
      CardView cardKundli = ViewBindings.findChildViewById(rootView, id);
      if (cardKundli == null) {
        break missingId;
      }

      id = R.id.txt_remedies;
      AppCompatTextView txtRemedies = ViewBindings.findChildViewById(rootView, id);
      if (txtRemedies == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new RawSadhesatiRemediesBinding((LinearLayout) rootView, cardKundli, txtRemedies);
    }
    // For example, when card_kundli is found but txt_remedies is not, id holds R.id.txt_remedies
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
