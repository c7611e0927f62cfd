/*
 * Holds the views of the raw_sadhesati_life_details layout: a LinearLayout root, a CardView and
 * five text views. The views are resolved once in bind, and the result is returned from inflate or
 * from a direct bind call. Because the constructor runs only after every lookup succeeds, each
 * public field is non-null for the whole life of the binding.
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

public final class RawSadhesatiLifeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardKundli;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtMoonSign;

  @NonNull
  public final AppCompatTextView txtSaturnSign;

  @NonNull
  public final AppCompatTextView txtSummary;

  @NonNull
  public final AppCompatTextView txtType;

  /**
   * Reached only from bind, once all six child views are known to exist.
   */
  private RawSadhesatiLifeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardKundli, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtMoonSign, @NonNull AppCompatTextView txtSaturnSign,
      @NonNull AppCompatTextView txtSummary, @NonNull AppCompatTextView txtType) {
    this.rootView = rootView;
    this.cardKundli = cardKundli;
    this.txtDate = txtDate;
    this.txtMoonSign = txtMoonSign;
    this.txtSaturnSign = txtSaturnSign;
    this.txtSummary = txtSummary;
    this.txtType = txtType;
  }

  /**
   * Returns the root view given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and never attaches, so the inflated root has no parent-based layout params.
   */
  @NonNull
  public static RawSadhesatiLifeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSadhesatiLifeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done separately below. The parent is
    // still passed so the root's layout params can be resolved against it.
    View root = inflater.inflate(R.layout.raw_sadhesati_life_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSadhesatiLifeDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each null result jumps past the return to the error code, and id keeps the last ID that was
    // tried.
    missingId: {
      id = R.id.card_kundli;
      CardView cardKundli = ViewBindings.findChildViewById(rootView, id);
      if (cardKundli == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Checked only after card_kundli and txt_date are both found, so when several views are
      // missing, only the first in this order is reported.
      id = R.id.txt_moon_sign;
      AppCompatTextView txtMoonSign = ViewBindings.findChildViewById(rootView, id);
      if (txtMoonSign == null) {
        break missingId;
      }

      id = R.id.txt_saturn_sign;
      AppCompatTextView txtSaturnSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturnSign == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      AppCompatTextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txt_type;
      AppCompatTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new RawSadhesatiLifeDetailsBinding((LinearLayout) rootView, cardKundli, txtDate,
          txtMoonSign, txtSaturnSign, txtSummary, txtType);
    }
    // Example: if txt_moon_sign is missing, the lookup order stops at it, and the exception names
    // that resource instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
