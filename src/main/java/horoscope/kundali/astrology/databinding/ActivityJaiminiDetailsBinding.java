/*
 * Binds the activity_jaimini_details layout to four text views held beside its LinearLayout root.
 * inflate produces the tree and hands it to bind. bind must find txt_janma_lagna,
 * txt_kakamsha_lagna, txt_pad_lagna and txt_up_pad_lagna, in that order, before it builds the
 * binding; the first absent one aborts with an exception carrying its resource name.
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

public final class ActivityJaiminiDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtJanmaLagna;

  @NonNull
  public final AppCompatTextView txtKakamshaLagna;

  @NonNull
  public final AppCompatTextView txtPadLagna;

  @NonNull
  public final AppCompatTextView txtUpPadLagna;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private ActivityJaiminiDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtJanmaLagna, @NonNull AppCompatTextView txtKakamshaLagna,
      @NonNull AppCompatTextView txtPadLagna, @NonNull AppCompatTextView txtUpPadLagna) {
    this.rootView = rootView;
    this.txtJanmaLagna = txtJanmaLagna;
    this.txtKakamshaLagna = txtKakamshaLagna;
    this.txtPadLagna = txtPadLagna;
    this.txtUpPadLagna = txtUpPadLagna;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJaiminiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaiminiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; attaching to the parent
    // happens below only when asked.
    View root = inflater.inflate(R.layout.activity_jaimini_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJaiminiDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, a missing txt_pad_lagna leaves id at R.id.txt_pad_lagna, and txt_up_pad_lagna is
    // never searched.
    missingId: {
      id = R.id.txt_janma_lagna;
      AppCompatTextView txtJanmaLagna = ViewBindings.findChildViewById(rootView, id);
      if (txtJanmaLagna == null) {
        break missingId;
      }

      id = R.id.txt_kakamsha_lagna;
      AppCompatTextView txtKakamshaLagna = ViewBindings.findChildViewById(rootView, id);
      if (txtKakamshaLagna == null) {
        break missingId;
      }

      id = R.id.txt_pad_lagna;
      AppCompatTextView txtPadLagna = ViewBindings.findChildViewById(rootView, id);
      if (txtPadLagna == null) {
        break missingId;
      }

      id = R.id.txt_up_pad_lagna;
      AppCompatTextView txtUpPadLagna = ViewBindings.findChildViewById(rootView, id);
      if (txtUpPadLagna == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityJaiminiDetailsBinding((LinearLayout) rootView, txtJanmaLagna,
          txtKakamshaLagna, txtPadLagna, txtUpPadLagna);
    }
    // Converts the stored id into its resource name so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
