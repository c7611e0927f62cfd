/*
 * Binds the fragment_sadhesati_current_status layout, a LinearLayout root with five
 * AppCompatTextView children held in final public fields. inflate builds the view tree and
 * forwards its root to bind. bind looks up the five ids in declaration order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * id not found. Once built, the fields keep the same views for the binding's lifetime.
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

public final class FragmentSadhesatiCurrentStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtConsiderationDate;

  @NonNull
  public final AppCompatTextView txtMeaningOfSadhesati;

  @NonNull
  public final AppCompatTextView txtMoonSign;

  @NonNull
  public final AppCompatTextView txtSadhesati;

  @NonNull
  public final AppCompatTextView txtSaturnSign;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already null-checked
   * every argument.
   */
  private FragmentSadhesatiCurrentStatusBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtConsiderationDate,
      @NonNull AppCompatTextView txtMeaningOfSadhesati, @NonNull AppCompatTextView txtMoonSign,
      @NonNull AppCompatTextView txtSadhesati, @NonNull AppCompatTextView txtSaturnSign) {
    this.rootView = rootView;
    this.txtConsiderationDate = txtConsiderationDate;
    this.txtMeaningOfSadhesati = txtMeaningOfSadhesati;
    this.txtMoonSign = txtMoonSign;
    this.txtSadhesati = txtSadhesati;
    this.txtSaturnSign = txtSaturnSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSadhesatiCurrentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to apply to, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSadhesatiCurrentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sadhesati_current_status, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSadhesatiCurrentStatusBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // break missingId exits this block with id set to the failing lookup, skipping every remaining
    // lookup and the constructor.
    missingId: {
      id = R.id.txt_consideration_date;
      AppCompatTextView txtConsiderationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtConsiderationDate == null) {
        break missingId;
      }

      id = R.id.txt_meaning_of_sadhesati;
      AppCompatTextView txtMeaningOfSadhesati = ViewBindings.findChildViewById(rootView, id);
      if (txtMeaningOfSadhesati == null) {
        break missingId;
      }

      id = R.id.txt_moon_sign;
      AppCompatTextView txtMoonSign = ViewBindings.findChildViewById(rootView, id);
      if (txtMoonSign == null) {
        break missingId;
      }

      // If txt_moon_sign is present but txt_sadhesati is not, id is R.id.txt_sadhesati when the
      // break fires, and that name goes into the message.
      id = R.id.txt_sadhesati;
      AppCompatTextView txtSadhesati = ViewBindings.findChildViewById(rootView, id);
      if (txtSadhesati == null) {
        break missingId;
      }

      id = R.id.txt_saturn_sign;
      AppCompatTextView txtSaturnSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturnSign == null) {
        break missingId;
      }

      return new FragmentSadhesatiCurrentStatusBinding((LinearLayout) rootView,
          txtConsiderationDate, txtMeaningOfSadhesati, txtMoonSign, txtSadhesati, txtSaturnSign);
    }
    // Turns the numeric id into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
