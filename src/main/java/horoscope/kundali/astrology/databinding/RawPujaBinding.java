/*
 * Wraps the view tree of the raw_puja layout: a LinearLayout root, one CardView and five text
 * views, each kept in a final field. The inflate methods build the tree and pass it to bind, and
 * bind can also be called on a tree that already exists. bind finds every child by ID before it
 * calls the constructor, so a finished instance never holds a null view.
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

public final class RawPujaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardKundli;

  @NonNull
  public final AppCompatTextView txtOneLineSuggestion;

  @NonNull
  public final AppCompatTextView txtPujaNumber;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView txtSummary;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so an instance only comes out of bind, after all six children have been found.
   */
  private RawPujaBinding(@NonNull LinearLayout rootView, @NonNull CardView cardKundli,
      @NonNull AppCompatTextView txtOneLineSuggestion, @NonNull AppCompatTextView txtPujaNumber,
      @NonNull AppCompatTextView txtStatus, @NonNull AppCompatTextView txtSummary,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.cardKundli = cardKundli;
    this.txtOneLineSuggestion = txtOneLineSuggestion;
    this.txtPujaNumber = txtPujaNumber;
    this.txtStatus = txtStatus;
    this.txtSummary = txtSummary;
    this.txtTitle = txtTitle;
  }

  /**
   * This is the same view that was passed to bind, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with no parent, so the root gets no layout params from a
   * parent and is not attached.
   */
  @NonNull
  public static RawPujaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPujaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the attach step below runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.raw_puja, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPujaBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID it was looking for, so
    // the constructor is skipped.
    missingId: {
      id = R.id.card_kundli;
      CardView cardKundli = ViewBindings.findChildViewById(rootView, id);
      if (cardKundli == null) {
        break missingId;
      }

      id = R.id.txt_one_line_suggestion;
      AppCompatTextView txtOneLineSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtOneLineSuggestion == null) {
        break missingId;
      }

      id = R.id.txt_puja_number;
      AppCompatTextView txtPujaNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPujaNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      AppCompatTextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, this cast throws ClassCastException.
      return new RawPujaBinding((LinearLayout) rootView, cardKundli, txtOneLineSuggestion,
          txtPujaNumber, txtStatus, txtSummary, txtTitle);
    }
    // For example, if txt_status is absent, id was set to R.id.txt_status just before the break,
    // so the message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
