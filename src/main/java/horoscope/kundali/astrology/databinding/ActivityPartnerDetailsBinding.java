/*
 * Gives typed access to the children of the activity_partner_details layout: one
 * AppCompatEditText, two AppCompatImageViews, one CardView, four LinearLayouts and four
 * AppCompatTextViews beneath a LinearLayout root. inflate builds the tree and hands its root to
 * bind. bind resolves all twelve ids in field order and only then calls the private constructor,
 * so no reference is null on a returned instance.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityPartnerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtPartnerName;

  @NonNull
  public final AppCompatImageView imgDatePicker;

  @NonNull
  public final AppCompatImageView imgTimePicker;

  /**
   * The view with id llNativeAds must be a CardView or a subclass of it, since bind assigns it to
   * a CardView variable.
   */
  @NonNull
  public final CardView llNativeAds;

  @NonNull
  public final LinearLayout llPartnerBirthDate;

  @NonNull
  public final LinearLayout llPartnerBirthPlace;

  @NonNull
  public final LinearLayout llPartnerBirthTime;

  /**
   * mediumRectangleViewHome is looked up like the others and must exist in this layout, or bind
   * throws.
   */
  @NonNull
  public final LinearLayout mediumRectangleViewHome;

  @NonNull
  public final AppCompatTextView txtPartnerBirthDate;

  @NonNull
  public final AppCompatTextView txtPartnerBirthPlace;

  @NonNull
  public final AppCompatTextView txtPartnerBirthTime;

  @NonNull
  public final AppCompatTextView txtProceed;

  /**
   * Only bind calls this, in field order, once all twelve views are found.
   */
  private ActivityPartnerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtPartnerName, @NonNull AppCompatImageView imgDatePicker,
      @NonNull AppCompatImageView imgTimePicker, @NonNull CardView llNativeAds,
      @NonNull LinearLayout llPartnerBirthDate, @NonNull LinearLayout llPartnerBirthPlace,
      @NonNull LinearLayout llPartnerBirthTime, @NonNull LinearLayout mediumRectangleViewHome,
      @NonNull AppCompatTextView txtPartnerBirthDate,
      @NonNull AppCompatTextView txtPartnerBirthPlace,
      @NonNull AppCompatTextView txtPartnerBirthTime, @NonNull AppCompatTextView txtProceed) {
    this.rootView = rootView;
    this.edtPartnerName = edtPartnerName;
    this.imgDatePicker = imgDatePicker;
    this.imgTimePicker = imgTimePicker;
    this.llNativeAds = llNativeAds;
    this.llPartnerBirthDate = llPartnerBirthDate;
    this.llPartnerBirthPlace = llPartnerBirthPlace;
    this.llPartnerBirthTime = llPartnerBirthTime;
    this.mediumRectangleViewHome = mediumRectangleViewHome;
    this.txtPartnerBirthDate = txtPartnerBirthDate;
    this.txtPartnerBirthPlace = txtPartnerBirthPlace;
    this.txtPartnerBirthTime = txtPartnerBirthTime;
    this.txtProceed = txtProceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attach, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens in the next step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed check breaks to the code after this block with id holding the failing lookup, so
    // with edt_partner_name present but imgDatePicker absent the message names imgDatePicker.
    missingId: {
      id = R.id.edt_partner_name;
      AppCompatEditText edtPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (edtPartnerName == null) {
        break missingId;
      }

      // The ids imgDatePicker, imgTimePicker and llNativeAds are written this way in R.id, unlike
      // the snake_case ids around them, and are used exactly as written.
      id = R.id.imgDatePicker;
      AppCompatImageView imgDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (imgDatePicker == null) {
        break missingId;
      }

      id = R.id.imgTimePicker;
      AppCompatImageView imgTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (imgTimePicker == null) {
        break missingId;
      }

      id = R.id.llNativeAds;
      // findChildViewById is generic, so the cast to CardView happens at this assignment and a
      // view of another class here throws ClassCastException instead of reaching the missing-view
      // path.
      CardView llNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAds == null) {
        break missingId;
      }

      id = R.id.ll_partner_birth_date;
      LinearLayout llPartnerBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerBirthDate == null) {
        break missingId;
      }

      id = R.id.ll_partner_birth_place;
      LinearLayout llPartnerBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerBirthPlace == null) {
        break missingId;
      }

      id = R.id.ll_partner_birth_time;
      LinearLayout llPartnerBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerBirthTime == null) {
        break missingId;
      }

      id = R.id.medium_rectangle_view_home;
      LinearLayout mediumRectangleViewHome = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleViewHome == null) {
        break missingId;
      }

      id = R.id.txt_partner_birth_date;
      AppCompatTextView txtPartnerBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerBirthDate == null) {
        break missingId;
      }

      id = R.id.txt_partner_birth_place;
      AppCompatTextView txtPartnerBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerBirthPlace == null) {
        break missingId;
      }

      id = R.id.txt_partner_birth_time;
      AppCompatTextView txtPartnerBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerBirthTime == null) {
        break missingId;
      }

      // txt_proceed is checked last, so it is reported only when all eleven earlier views exist.
      id = R.id.txt_proceed;
      AppCompatTextView txtProceed = ViewBindings.findChildViewById(rootView, id);
      if (txtProceed == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after every child lookup has passed.
      return new ActivityPartnerDetailsBinding((LinearLayout) rootView, edtPartnerName, imgDatePicker,
          imgTimePicker, llNativeAds, llPartnerBirthDate, llPartnerBirthPlace, llPartnerBirthTime,
          mediumRectangleViewHome, txtPartnerBirthDate, txtPartnerBirthPlace, txtPartnerBirthTime,
          txtProceed);
    }
    // getResourceName yields a name of the form package:id/txt_proceed for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
