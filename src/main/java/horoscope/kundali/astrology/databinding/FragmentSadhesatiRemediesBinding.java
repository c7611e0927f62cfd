/*
 * Binds the fragment_sadhesati_remedies layout, a LinearLayout root with a RecyclerView and an
 * AppCompatTextView, both required. inflate builds the tree and calls bind, which resolves
 * rv_remedies first and txt_remedies second. bind returns a binding only when both are found, and
 * otherwise throws with the first missing id.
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

public final class FragmentSadhesatiRemediesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRemedies;

  @NonNull
  public final AppCompatTextView txtRemedies;

  private FragmentSadhesatiRemediesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRemedies, @NonNull AppCompatTextView txtRemedies) {
    this.rootView = rootView;
    this.rvRemedies = rvRemedies;
    this.txtRemedies = txtRemedies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSadhesatiRemediesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSadhesatiRemediesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root for bind; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sadhesati_remedies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSadhesatiRemediesBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // rv_remedies is checked first, so when both children are missing the message names
      // rv_remedies, never txt_remedies.
      id = R.id.rv_remedies;
      RecyclerView rvRemedies = ViewBindings.findChildViewById(rootView, id);
      if (rvRemedies == null) {
        break missingId;
      }

      // Reached only when rv_remedies was found; id is overwritten here so a failure now reports
      // txt_remedies.
      id = R.id.txt_remedies;
      AppCompatTextView txtRemedies = ViewBindings.findChildViewById(rootView, id);
      if (txtRemedies == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSadhesatiRemediesBinding((LinearLayout) rootView, rvRemedies, txtRemedies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
