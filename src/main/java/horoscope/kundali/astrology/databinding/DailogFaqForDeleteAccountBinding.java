/*
 * Binds the dailog_faq_for_delete_account layout: a RadioGroup, four RadioButtons, an EditText and
 * two TextViews, all under a LinearLayout root. inflate produces the view tree and calls bind, and
 * bind looks up all eight children by ID before it constructs the binding. The lookups follow
 * field order, which is alphabetical by field name, so radioGroup is checked after three of the
 * RadioButtons. Only the first missing view is reported, and the views after it are not checked.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class DailogFaqForDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton appNotUseFuRB;

  @NonNull
  public final EditText edtSuggestion;

  @NonNull
  public final RadioButton manyAdsRB;

  @NonNull
  public final RadioButton otherRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton switchingAppRB;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  private DailogFaqForDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton appNotUseFuRB, @NonNull EditText edtSuggestion,
      @NonNull RadioButton manyAdsRB, @NonNull RadioButton otherRB, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton switchingAppRB, @NonNull TextView tvSkip, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.appNotUseFuRB = appNotUseFuRB;
    this.edtSuggestion = edtSuggestion;
    this.manyAdsRB = manyAdsRB;
    this.otherRB = otherRB;
    this.radioGroup = radioGroup;
    this.switchingAppRB = switchingAppRB;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogFaqForDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogFaqForDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own LinearLayout; with true, it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dailog_faq_for_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogFaqForDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appNotUseFuRB;
      RadioButton appNotUseFuRB = ViewBindings.findChildViewById(rootView, id);
      if (appNotUseFuRB == null) {
        break missingId;
      }

      id = R.id.edtSuggestion;
      EditText edtSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (edtSuggestion == null) {
        break missingId;
      }

      id = R.id.manyAdsRB;
      RadioButton manyAdsRB = ViewBindings.findChildViewById(rootView, id);
      if (manyAdsRB == null) {
        break missingId;
      }

      id = R.id.otherRB;
      RadioButton otherRB = ViewBindings.findChildViewById(rootView, id);
      if (otherRB == null) {
        break missingId;
      }

      // findChildViewById searches the whole tree under rootView, so the RadioButtons before this
      // line are found whether or not they sit inside this group.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.switchingAppRB;
      RadioButton switchingAppRB = ViewBindings.findChildViewById(rootView, id);
      if (switchingAppRB == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DailogFaqForDeleteAccountBinding((LinearLayout) rootView, appNotUseFuRB,
          edtSuggestion, manyAdsRB, otherRB, radioGroup, switchingAppRB, tvSkip, tvSubmit);
    }
    // For example, if edtSuggestion is missing, appNotUseFuRB is found, id becomes
    // R.id.edtSuggestion, the break fires, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
