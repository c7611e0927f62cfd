/*
 * Gives typed access to the activity_user_data_entry layout. Its LinearLayout root holds first and
 * last name edit fields, rows for birth date, birth time and place search with their text views, a
 * RadioGroup with male and female buttons, and the submit, txtDeleteAccount and txtTimzone text
 * views. It also holds the llNativeAds and mediumRectangleViewHome containers. bind looks up all
 * sixteen children in field order and stops at the first miss, so a binding either holds every
 * view or is never created. inflate always ends by calling bind.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

/**
 * Holds seventeen final references, the root plus sixteen children, all fixed at construction and
 * never reassigned.
 */
public final class ActivityUserDataEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final LinearLayout llBirthDate;

  @NonNull
  public final LinearLayout llBirthTime;

  @NonNull
  public final CardView llNativeAds;

  @NonNull
  public final LinearLayout llSearchPlace;

  @NonNull
  public final LinearLayout mediumRectangleViewHome;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final AppCompatTextView txtBirthDate;

  @NonNull
  public final AppCompatTextView txtDeleteAccount;

  @NonNull
  public final AppCompatTextView txtSubmit;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtTimzone;

  /**
   * This constructor is private, so bind is the only way to obtain an instance, and it passes only
   * non-null views.
   */
  private ActivityUserDataEntryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtFirstName, @NonNull AppCompatEditText edtLastName,
      @NonNull LinearLayout llBirthDate, @NonNull LinearLayout llBirthTime,
      @NonNull CardView llNativeAds, @NonNull LinearLayout llSearchPlace,
      @NonNull LinearLayout mediumRectangleViewHome, @NonNull RadioButton radioFemale,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMale,
      @NonNull AppCompatTextView txtAddress, @NonNull AppCompatTextView txtBirthDate,
      @NonNull AppCompatTextView txtDeleteAccount, @NonNull AppCompatTextView txtSubmit,
      @NonNull AppCompatTextView txtTime, @NonNull AppCompatTextView txtTimzone) {
    this.rootView = rootView;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.llBirthDate = llBirthDate;
    this.llBirthTime = llBirthTime;
    this.llNativeAds = llNativeAds;
    this.llSearchPlace = llSearchPlace;
    this.mediumRectangleViewHome = mediumRectangleViewHome;
    this.radioFemale = radioFemale;
    this.radioGroup = radioGroup;
    this.radioMale = radioMale;
    this.txtAddress = txtAddress;
    this.txtBirthDate = txtBirthDate;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtSubmit = txtSubmit;
    this.txtTime = txtTime;
    this.txtTimzone = txtTimzone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDataEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root is detached and the caller adds it to
    // the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout root, not the parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_user_data_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves id set to that view's id, and the labeled break skips the later
    // lookups. For example, if edt_last_name is missing, none of the fourteen views after it are
    // searched.
    missingId: {
      id = R.id.edt_first_name;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.ll_birth_date;
      LinearLayout llBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (llBirthDate == null) {
        break missingId;
      }

      id = R.id.ll_birth_time;
      LinearLayout llBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (llBirthTime == null) {
        break missingId;
      }

      // llNativeAds, medium_rectangle_view_home and txtDeleteAccount share their R.id constants
      // with ActivitySettingBinding. Each lookup resolves only within the tree passed to bind, so
      // the two layouts do not interfere.
      id = R.id.llNativeAds;
      CardView llNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAds == null) {
        break missingId;
      }

      id = R.id.ll_search_place;
      LinearLayout llSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (llSearchPlace == null) {
        break missingId;
      }

      id = R.id.medium_rectangle_view_home;
      LinearLayout mediumRectangleViewHome = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleViewHome == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree below the root. That lets radioFemale and radioMale
      // be found by their own ids even if they sit inside radioGroup, and the order here follows
      // the fields, not the nesting.
      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.txt_address;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_birth_date;
      AppCompatTextView txtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDate == null) {
        break missingId;
      }

      id = R.id.txtDeleteAccount;
      AppCompatTextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      AppCompatTextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_time;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_timzone;
      AppCompatTextView txtTimzone = ViewBindings.findChildViewById(rootView, id);
      if (txtTimzone == null) {
        break missingId;
      }

      // The arguments are positional and several share a type. The last six are all
      // AppCompatTextView, so swapping two of them would still compile but wire the wrong view to
      // a field.
      return new ActivityUserDataEntryBinding((LinearLayout) rootView, edtFirstName, edtLastName,
          llBirthDate, llBirthTime, llNativeAds, llSearchPlace, mediumRectangleViewHome,
          radioFemale, radioGroup, radioMale, txtAddress, txtBirthDate, txtDeleteAccount, txtSubmit,
          txtTime, txtTimzone);
    }
    // Reached only after a break, so the message names the first view in field order that the
    // layout lacks, in the form package:id/txt_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
