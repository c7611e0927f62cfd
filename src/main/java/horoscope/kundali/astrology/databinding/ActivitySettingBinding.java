/*
 * Gives typed access to the activity_setting layout. Its LinearLayout root contains a
 * language-selection row and a selected-language label. Logout and delete-account text views are
 * each paired with a ContentLoadingProgressBar, and there are two containers, the CardView
 * llNativeAds and the LinearLayout mediumRectangleViewHome. inflate builds the tree, and bind
 * resolves all eight children by id in field order. A single missing view makes bind throw rather
 * than return a partly filled binding.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLangSelect;

  @NonNull
  public final CardView llNativeAds;

  @NonNull
  public final LinearLayout mediumRectangleViewHome;

  /**
   * ContentLoadingProgressBar delays show() and keeps a shown bar visible for a minimum time, so a
   * very short operation may never display it.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBarDeleteAccount;

  @NonNull
  public final ContentLoadingProgressBar progressBarLogout;

  @NonNull
  public final AppCompatTextView txtDeleteAccount;

  @NonNull
  public final AppCompatTextView txtLogout;

  @NonNull
  public final AppCompatTextView txtSelectedLang;

  /**
   * This constructor is private and fed only by bind, which has already checked every argument for
   * null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLangSelect, @NonNull CardView llNativeAds,
      @NonNull LinearLayout mediumRectangleViewHome,
      @NonNull ContentLoadingProgressBar progressBarDeleteAccount,
      @NonNull ContentLoadingProgressBar progressBarLogout,
      @NonNull AppCompatTextView txtDeleteAccount, @NonNull AppCompatTextView txtLogout,
      @NonNull AppCompatTextView txtSelectedLang) {
    this.rootView = rootView;
    this.llLangSelect = llLangSelect;
    this.llNativeAds = llNativeAds;
    this.mediumRectangleViewHome = mediumRectangleViewHome;
    this.progressBarDeleteAccount = progressBarDeleteAccount;
    this.progressBarLogout = progressBarLogout;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtLogout = txtLogout;
    this.txtSelectedLang = txtSelectedLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() on screen
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the result is the layout root, and attaches by hand
    // below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so if several views are absent the message names the earliest
    // one. For example, with both ll_lang_select and txt_logout missing, the message names
    // ll_lang_select.
    missingId: {
      id = R.id.ll_lang_select;
      LinearLayout llLangSelect = ViewBindings.findChildViewById(rootView, id);
      if (llLangSelect == null) {
        break missingId;
      }

      // The ids llNativeAds, medium_rectangle_view_home and txtDeleteAccount are also used in
      // ActivityUserDataEntryBinding. R.id constants are shared across layouts, so each one
      // resolves within whichever tree is passed in.
      id = R.id.llNativeAds;
      CardView llNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAds == null) {
        break missingId;
      }

      id = R.id.medium_rectangle_view_home;
      LinearLayout mediumRectangleViewHome = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleViewHome == null) {
        break missingId;
      }

      id = R.id.progressBarDeleteAccount;
      ContentLoadingProgressBar progressBarDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDeleteAccount == null) {
        break missingId;
      }

      id = R.id.progressBar_logout;
      ContentLoadingProgressBar progressBarLogout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogout == null) {
        break missingId;
      }

      id = R.id.txtDeleteAccount;
      AppCompatTextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      AppCompatTextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_selected_lang;
      AppCompatTextView txtSelectedLang = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedLang == null) {
        break missingId;
      }

      // The binding is built only after all eight lookups succeed, and the cast requires the
      // layout root to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, llLangSelect, llNativeAds,
          mediumRectangleViewHome, progressBarDeleteAccount, progressBarLogout, txtDeleteAccount,
          txtLogout, txtSelectedLang);
    }
    // id here is the one that failed, so the message is of the form package:id/txt_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
