/*
 * Exposes the match report layout as eighteen AppCompatTextView references under a LinearLayout
 * root. Eight txtPartner fields each have a txtUser field with the same suffix, and the user side
 * has two more, txtUserConclusionReport and txtUserManglikMatch, with no partner counterpart.
 * inflate builds the view tree and passes its root to bind, which finds all eighteen ids in one
 * pass and either constructs the instance or throws for the first absent id. Callers can also call
 * bind on a root they inflated themselves, and the references never change after construction.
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

public final class FragmentMatchManglikReportBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is typed as LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight txtPartner fields are declared, assigned and looked up before the ten txtUser
   * fields, each group in alphabetical order of its suffix.
   */
  @NonNull
  public final AppCompatTextView txtPartnerBasedOnAspect;

  @NonNull
  public final AppCompatTextView txtPartnerBasedOnHouse;

  @NonNull
  public final AppCompatTextView txtPartnerManglikCancleRule;

  @NonNull
  public final AppCompatTextView txtPartnerManglikPercentage;

  @NonNull
  public final AppCompatTextView txtPartnerManglikPercentageAfterCancellation;

  @NonNull
  public final AppCompatTextView txtPartnerManglikReport;

  @NonNull
  public final AppCompatTextView txtPartnerManglikStatus;

  @NonNull
  public final AppCompatTextView txtPartnerMarsManglikCancelled;

  /**
   * First of the ten user-side fields; the two with no partner counterpart sit among them in
   * alphabetical order rather than at the end.
   */
  @NonNull
  public final AppCompatTextView txtUserBasedOnAspect;

  @NonNull
  public final AppCompatTextView txtUserBasedOnHouse;

  @NonNull
  public final AppCompatTextView txtUserConclusionReport;

  @NonNull
  public final AppCompatTextView txtUserManglikCancleRule;

  @NonNull
  public final AppCompatTextView txtUserManglikMatch;

  @NonNull
  public final AppCompatTextView txtUserManglikPercentage;

  @NonNull
  public final AppCompatTextView txtUserManglikPercentageAfterCancellation;

  @NonNull
  public final AppCompatTextView txtUserManglikReport;

  @NonNull
  public final AppCompatTextView txtUserManglikStatus;

  @NonNull
  public final AppCompatTextView txtUserMarsManglikCancelled;

  /**
   * All eighteen parameters share one type, so two swapped arguments still compile; the argument
   * order in bind must stay in step with this signature, or text would land in the wrong view.
   */
  private FragmentMatchManglikReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtPartnerBasedOnAspect,
      @NonNull AppCompatTextView txtPartnerBasedOnHouse,
      @NonNull AppCompatTextView txtPartnerManglikCancleRule,
      @NonNull AppCompatTextView txtPartnerManglikPercentage,
      @NonNull AppCompatTextView txtPartnerManglikPercentageAfterCancellation,
      @NonNull AppCompatTextView txtPartnerManglikReport,
      @NonNull AppCompatTextView txtPartnerManglikStatus,
      @NonNull AppCompatTextView txtPartnerMarsManglikCancelled,
      @NonNull AppCompatTextView txtUserBasedOnAspect,
      @NonNull AppCompatTextView txtUserBasedOnHouse,
      @NonNull AppCompatTextView txtUserConclusionReport,
      @NonNull AppCompatTextView txtUserManglikCancleRule,
      @NonNull AppCompatTextView txtUserManglikMatch,
      @NonNull AppCompatTextView txtUserManglikPercentage,
      @NonNull AppCompatTextView txtUserManglikPercentageAfterCancellation,
      @NonNull AppCompatTextView txtUserManglikReport,
      @NonNull AppCompatTextView txtUserManglikStatus,
      @NonNull AppCompatTextView txtUserMarsManglikCancelled) {
    this.rootView = rootView;
    this.txtPartnerBasedOnAspect = txtPartnerBasedOnAspect;
    this.txtPartnerBasedOnHouse = txtPartnerBasedOnHouse;
    this.txtPartnerManglikCancleRule = txtPartnerManglikCancleRule;
    this.txtPartnerManglikPercentage = txtPartnerManglikPercentage;
    this.txtPartnerManglikPercentageAfterCancellation = txtPartnerManglikPercentageAfterCancellation;
    this.txtPartnerManglikReport = txtPartnerManglikReport;
    this.txtPartnerManglikStatus = txtPartnerManglikStatus;
    this.txtPartnerMarsManglikCancelled = txtPartnerMarsManglikCancelled;
    this.txtUserBasedOnAspect = txtUserBasedOnAspect;
    this.txtUserBasedOnHouse = txtUserBasedOnHouse;
    this.txtUserConclusionReport = txtUserConclusionReport;
    this.txtUserManglikCancleRule = txtUserManglikCancleRule;
    this.txtUserManglikMatch = txtUserManglikMatch;
    this.txtUserManglikPercentage = txtUserManglikPercentage;
    this.txtUserManglikPercentageAfterCancellation = txtUserManglikPercentageAfterCancellation;
    this.txtUserManglikReport = txtUserManglikReport;
    this.txtUserManglikStatus = txtUserManglikStatus;
    this.txtUserMarsManglikCancelled = txtUserMarsManglikCancelled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchManglikReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent-based layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchManglikReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used here only to derive layout params for the root; the inflater
    // does not attach it.
    View root = inflater.inflate(R.layout.fragment_match_manglik_report, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchManglikReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still known after the
    // break.
    int id;
    missingId: {
      // Eighteen lookups follow one pattern: store the id, search for it below the root, and break
      // on null. The lookups stop at the first miss; for example, if txt_partner_manglik_report
      // and txt_user_manglik_report are both absent, the sixth lookup breaks and only the partner
      // id is reported.
      id = R.id.txt_partner_based_on_aspect;
      AppCompatTextView txtPartnerBasedOnAspect = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerBasedOnAspect == null) {
        break missingId;
      }

      id = R.id.txt_partner_based_on_house;
      AppCompatTextView txtPartnerBasedOnHouse = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerBasedOnHouse == null) {
        break missingId;
      }

      id = R.id.txt_partner_manglik_cancle_rule;
      AppCompatTextView txtPartnerManglikCancleRule = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerManglikCancleRule == null) {
        break missingId;
      }

      id = R.id.txt_partner_manglik_percentage;
      AppCompatTextView txtPartnerManglikPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerManglikPercentage == null) {
        break missingId;
      }

      id = R.id.txt_partner_manglik_percentage_after_cancellation;
      AppCompatTextView txtPartnerManglikPercentageAfterCancellation = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerManglikPercentageAfterCancellation == null) {
        break missingId;
      }

      id = R.id.txt_partner_manglik_report;
      AppCompatTextView txtPartnerManglikReport = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerManglikReport == null) {
        break missingId;
      }

      id = R.id.txt_partner_manglik_status;
      AppCompatTextView txtPartnerManglikStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerManglikStatus == null) {
        break missingId;
      }

      id = R.id.txt_partner_mars_manglik_cancelled;
      AppCompatTextView txtPartnerMarsManglikCancelled = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerMarsManglikCancelled == null) {
        break missingId;
      }

      id = R.id.txt_user_based_on_aspect;
      AppCompatTextView txtUserBasedOnAspect = ViewBindings.findChildViewById(rootView, id);
      if (txtUserBasedOnAspect == null) {
        break missingId;
      }

      id = R.id.txt_user_based_on_house;
      AppCompatTextView txtUserBasedOnHouse = ViewBindings.findChildViewById(rootView, id);
      if (txtUserBasedOnHouse == null) {
        break missingId;
      }

      // This id and txt_user_manglik_match have no partner counterpart, so a layout missing either
      // one fails here even when every partner id was found.
      id = R.id.txt_user_conclusion_report;
      AppCompatTextView txtUserConclusionReport = ViewBindings.findChildViewById(rootView, id);
      if (txtUserConclusionReport == null) {
        break missingId;
      }

      id = R.id.txt_user_manglik_cancle_rule;
      AppCompatTextView txtUserManglikCancleRule = ViewBindings.findChildViewById(rootView, id);
      if (txtUserManglikCancleRule == null) {
        break missingId;
      }

      id = R.id.txt_user_manglik_match;
      AppCompatTextView txtUserManglikMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtUserManglikMatch == null) {
        break missingId;
      }

      id = R.id.txt_user_manglik_percentage;
      AppCompatTextView txtUserManglikPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtUserManglikPercentage == null) {
        break missingId;
      }

      id = R.id.txt_user_manglik_percentage_after_cancellation;
      AppCompatTextView txtUserManglikPercentageAfterCancellation = ViewBindings.findChildViewById(rootView, id);
      if (txtUserManglikPercentageAfterCancellation == null) {
        break missingId;
      }

      id = R.id.txt_user_manglik_report;
      AppCompatTextView txtUserManglikReport = ViewBindings.findChildViewById(rootView, id);
      if (txtUserManglikReport == null) {
        break missingId;
      }

      id = R.id.txt_user_manglik_status;
      AppCompatTextView txtUserManglikStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtUserManglikStatus == null) {
        break missingId;
      }

      id = R.id.txt_user_mars_manglik_cancelled;
      AppCompatTextView txtUserMarsManglikCancelled = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMarsManglikCancelled == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups returned views; the cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentMatchManglikReportBinding((LinearLayout) rootView,
          txtPartnerBasedOnAspect, txtPartnerBasedOnHouse, txtPartnerManglikCancleRule,
          txtPartnerManglikPercentage, txtPartnerManglikPercentageAfterCancellation,
          txtPartnerManglikReport, txtPartnerManglikStatus, txtPartnerMarsManglikCancelled,
          txtUserBasedOnAspect, txtUserBasedOnHouse, txtUserConclusionReport,
          txtUserManglikCancleRule, txtUserManglikMatch, txtUserManglikPercentage,
          txtUserManglikPercentageAfterCancellation, txtUserManglikReport, txtUserManglikStatus,
          txtUserMarsManglikCancelled);
    }
    // getResourceName maps the stored numeric id to its resource name, so the message carries a
    // readable name such as txt_partner_manglik_percentage rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, signals the missing view, so callers never
    // receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
