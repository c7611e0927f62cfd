/*
 * Binds the activity_info layout to public typed fields: a LinearLayout root holding ten
 * LinearLayout rows, one CardView and two text views. inflate creates the tree and defers to bind.
 * bind looks up the thirteen children in a fixed order and builds the binding only once every
 * lookup succeeds; otherwise it throws, naming the first missing id. Each instance just holds
 * those references for callers to use.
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

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llFollowUsOnInstagram;

  @NonNull
  public final LinearLayout llFollowUsOnTwitter;

  @NonNull
  public final LinearLayout llLikeUsOnFacebook;

  @NonNull
  public final LinearLayout llMoreApp;

  /**
   * Despite its prefix this field is a CardView, matching the lookup in bind; code reading it must
   * treat it as a CardView, not a LinearLayout.
   */
  @NonNull
  public final CardView llNativeAds;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRateThisApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llVisitOurWebsite;

  @NonNull
  public final LinearLayout mediumRectangleViewHome;

  @NonNull
  public final AppCompatTextView txtAppVersion;

  @NonNull
  public final AppCompatTextView txtPrivacy;

  /**
   * Private constructor with bind as the only caller, so all thirteen fields are set to views
   * found in the tree and none is null.
   */
  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llFollowUsOnInstagram, @NonNull LinearLayout llFollowUsOnTwitter,
      @NonNull LinearLayout llLikeUsOnFacebook, @NonNull LinearLayout llMoreApp,
      @NonNull CardView llNativeAds, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llRateThisApp, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llVisitOurWebsite, @NonNull LinearLayout mediumRectangleViewHome,
      @NonNull AppCompatTextView txtAppVersion, @NonNull AppCompatTextView txtPrivacy) {
    this.rootView = rootView;
    this.llContactUs = llContactUs;
    this.llFollowUsOnInstagram = llFollowUsOnInstagram;
    this.llFollowUsOnTwitter = llFollowUsOnTwitter;
    this.llLikeUsOnFacebook = llLikeUsOnFacebook;
    this.llMoreApp = llMoreApp;
    this.llNativeAds = llNativeAds;
    this.llPrivacy = llPrivacy;
    this.llRateThisApp = llRateThisApp;
    this.llShareApp = llShareApp;
    this.llVisitOurWebsite = llVisitOurWebsite;
    this.mediumRectangleViewHome = mediumRectangleViewHome;
    this.txtAppVersion = txtAppVersion;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. A given parent shapes
    // the root's layout params, and the root is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared, and the first null exits this block with
    // id set to that view's id. If, say, ll_privacy is missing, the six lookups before it succeed
    // and the six after it are never tried.
    missingId: {
      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_follow_us_on_instagram;
      LinearLayout llFollowUsOnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llFollowUsOnInstagram == null) {
        break missingId;
      }

      id = R.id.ll_follow_us_on_twitter;
      LinearLayout llFollowUsOnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (llFollowUsOnTwitter == null) {
        break missingId;
      }

      id = R.id.ll_like_us_on_facebook;
      LinearLayout llLikeUsOnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llLikeUsOnFacebook == null) {
        break missingId;
      }

      id = R.id.ll_more_app;
      LinearLayout llMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApp == null) {
        break missingId;
      }

      // This id is written R.id.llNativeAds, unlike the snake_case ids around it.
      // findChildViewById is generic, so a view at this id that is not a CardView fails with
      // ClassCastException at this assignment instead of returning null.
      id = R.id.llNativeAds;
      CardView llNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAds == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_rate_this_app;
      LinearLayout llRateThisApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateThisApp == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_visit_our_website;
      LinearLayout llVisitOurWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llVisitOurWebsite == null) {
        break missingId;
      }

      id = R.id.medium_rectangle_view_home;
      LinearLayout mediumRectangleViewHome = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleViewHome == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      AppCompatTextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      AppCompatTextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      // Only reached when all thirteen views were found; the root must be a LinearLayout or the
      // cast throws.
      return new ActivityInfoBinding((LinearLayout) rootView, llContactUs, llFollowUsOnInstagram,
          llFollowUsOnTwitter, llLikeUsOnFacebook, llMoreApp, llNativeAds, llPrivacy,
          llRateThisApp, llShareApp, llVisitOurWebsite, mediumRectangleViewHome, txtAppVersion,
          txtPrivacy);
    }
    // Reports the failure as a NullPointerException whose message carries the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
