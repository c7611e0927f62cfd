/*
 * Turns the inflated layout_after_call_list_screen view tree into one object that holds a typed
 * reference to the root LinearLayout and to 25 AppCompatTextView children, so callers can set text
 * on them without looking up ids themselves. Control flows one way: either inflate overload builds
 * the view tree and hands it to bind, which finds every child by id and passes them all to the
 * private constructor. All references are final and set once, so a binding stays tied to the tree
 * it was made from. If any expected child is absent, bind throws instead of returning a partly
 * filled binding.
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

/**
 * Every instance comes out of bind, because the constructor is private, so each field is known to
 * be non-null once an instance exists.
 */
public final class LayoutAfterCallListScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public text view field below is a child of rootView found by its matching R.id in bind,
   * and keeps pointing to that same view for the life of this binding.
   */
  @NonNull
  public final AppCompatTextView txtAbhijitTime;

  @NonNull
  public final AppCompatTextView txtDishaShool;

  @NonNull
  public final AppCompatTextView txtGulikaKaalTime;

  @NonNull
  public final AppCompatTextView txtKaranEndTime;

  @NonNull
  public final AppCompatTextView txtKaranName;

  @NonNull
  public final AppCompatTextView txtMonthAmanta;

  @NonNull
  public final AppCompatTextView txtMonthPurnimanta;

  @NonNull
  public final AppCompatTextView txtMoonRise;

  @NonNull
  public final AppCompatTextView txtMoonSet;

  @NonNull
  public final AppCompatTextView txtMoonSign;

  @NonNull
  public final AppCompatTextView txtNakEndTime;

  @NonNull
  public final AppCompatTextView txtNakshatraName;

  @NonNull
  public final AppCompatTextView txtPakshaName;

  @NonNull
  public final AppCompatTextView txtPanchangDate;

  @NonNull
  public final AppCompatTextView txtRahuKaalTime;

  @NonNull
  public final AppCompatTextView txtRitu;

  @NonNull
  public final AppCompatTextView txtShakaSamvat;

  @NonNull
  public final AppCompatTextView txtSonRise;

  @NonNull
  public final AppCompatTextView txtSonSet;

  @NonNull
  public final AppCompatTextView txtTithiEndTime;

  @NonNull
  public final AppCompatTextView txtTithiName;

  @NonNull
  public final AppCompatTextView txtVikramSamvat;

  @NonNull
  public final AppCompatTextView txtYamaghataTime;

  @NonNull
  public final AppCompatTextView txtYogEndTime;

  @NonNull
  public final AppCompatTextView txtYogName;

  /**
   * Only stores the already found views; it does no lookups or checks of its own, so callers
   * inside this class must pass views from the same tree.
   */
  private LayoutAfterCallListScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtAbhijitTime, @NonNull AppCompatTextView txtDishaShool,
      @NonNull AppCompatTextView txtGulikaKaalTime, @NonNull AppCompatTextView txtKaranEndTime,
      @NonNull AppCompatTextView txtKaranName, @NonNull AppCompatTextView txtMonthAmanta,
      @NonNull AppCompatTextView txtMonthPurnimanta, @NonNull AppCompatTextView txtMoonRise,
      @NonNull AppCompatTextView txtMoonSet, @NonNull AppCompatTextView txtMoonSign,
      @NonNull AppCompatTextView txtNakEndTime, @NonNull AppCompatTextView txtNakshatraName,
      @NonNull AppCompatTextView txtPakshaName, @NonNull AppCompatTextView txtPanchangDate,
      @NonNull AppCompatTextView txtRahuKaalTime, @NonNull AppCompatTextView txtRitu,
      @NonNull AppCompatTextView txtShakaSamvat, @NonNull AppCompatTextView txtSonRise,
      @NonNull AppCompatTextView txtSonSet, @NonNull AppCompatTextView txtTithiEndTime,
      @NonNull AppCompatTextView txtTithiName, @NonNull AppCompatTextView txtVikramSamvat,
      @NonNull AppCompatTextView txtYamaghataTime, @NonNull AppCompatTextView txtYogEndTime,
      @NonNull AppCompatTextView txtYogName) {
    // The root is stored apart from the children because getRoot must hand back the whole tree for
    // setContentView or for adding to a parent.
    this.rootView = rootView;
    this.txtAbhijitTime = txtAbhijitTime;
    this.txtDishaShool = txtDishaShool;
    this.txtGulikaKaalTime = txtGulikaKaalTime;
    this.txtKaranEndTime = txtKaranEndTime;
    this.txtKaranName = txtKaranName;
    this.txtMonthAmanta = txtMonthAmanta;
    this.txtMonthPurnimanta = txtMonthPurnimanta;
    this.txtMoonRise = txtMoonRise;
    this.txtMoonSet = txtMoonSet;
    this.txtMoonSign = txtMoonSign;
    this.txtNakEndTime = txtNakEndTime;
    this.txtNakshatraName = txtNakshatraName;
    this.txtPakshaName = txtPakshaName;
    this.txtPanchangDate = txtPanchangDate;
    this.txtRahuKaalTime = txtRahuKaalTime;
    this.txtRitu = txtRitu;
    this.txtShakaSamvat = txtShakaSamvat;
    this.txtSonRise = txtSonRise;
    this.txtSonSet = txtSonSet;
    this.txtTithiEndTime = txtTithiEndTime;
    this.txtTithiName = txtTithiName;
    this.txtVikramSamvat = txtVikramSamvat;
    this.txtYamaghataTime = txtYamaghataTime;
    this.txtYogEndTime = txtYogEndTime;
    this.txtYogName = txtYogName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a standalone tree, such as one passed straight to setContentView.
   */
  @NonNull
  public static LayoutAfterCallListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so any it needs are
    // made later by whatever container the root is added to.
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller choose a parent for layout params and decide whether the new root is added to
   * it right away. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static LayoutAfterCallListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so inflate returns the layout's own root rather
    // than the parent; the parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.layout_after_call_list_screen, parent, false);
    // Attaching by hand afterwards keeps root as the layout's top view, which is what bind expects
    // as its argument.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the fresh tree, so a layout whose ids are missing fails here with the
    // exception from bind.
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere, for example by a fragment or an include, as
   * long as it is this layout's LinearLayout root.
   */
  @NonNull
  public static LayoutAfterCallListScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break leaves the block.
    int id;
    // Each lookup either falls through to the next one or breaks out of this block to the error
    // path, so control reaches the return only when all 25 views were found.
    missingId: {
      // id is assigned before every search; that order is what lets the error message name the
      // exact view that was not found.
      id = R.id.txt_abhijit_time;
      // Searches the views under rootView for this id; a null result means the layout has no such
      // child or the wrong view was passed in.
      AppCompatTextView txtAbhijitTime = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so later ids are not checked and only one failure is
      // reported.
      if (txtAbhijitTime == null) {
        break missingId;
      }

      id = R.id.txt_disha_shool;
      AppCompatTextView txtDishaShool = ViewBindings.findChildViewById(rootView, id);
      if (txtDishaShool == null) {
        break missingId;
      }

      id = R.id.txt_gulika_kaal_time;
      AppCompatTextView txtGulikaKaalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtGulikaKaalTime == null) {
        break missingId;
      }

      id = R.id.txt_karan_end_time;
      AppCompatTextView txtKaranEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtKaranEndTime == null) {
        break missingId;
      }

      id = R.id.txt_karan_name;
      AppCompatTextView txtKaranName = ViewBindings.findChildViewById(rootView, id);
      if (txtKaranName == null) {
        break missingId;
      }

      id = R.id.txt_month_amanta;
      AppCompatTextView txtMonthAmanta = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthAmanta == null) {
        break missingId;
      }

      id = R.id.txt_month_purnimanta;
      AppCompatTextView txtMonthPurnimanta = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthPurnimanta == null) {
        break missingId;
      }

      id = R.id.txt_moon_rise;
      AppCompatTextView txtMoonRise = ViewBindings.findChildViewById(rootView, id);
      if (txtMoonRise == null) {
        break missingId;
      }

      id = R.id.txt_moon_set;
      AppCompatTextView txtMoonSet = ViewBindings.findChildViewById(rootView, id);
      if (txtMoonSet == null) {
        break missingId;
      }

      id = R.id.txt_moon_sign;
      AppCompatTextView txtMoonSign = ViewBindings.findChildViewById(rootView, id);
      if (txtMoonSign == null) {
        break missingId;
      }

      id = R.id.txt_nak_end_time;
      AppCompatTextView txtNakEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNakEndTime == null) {
        break missingId;
      }

      id = R.id.txt_nakshatra_name;
      AppCompatTextView txtNakshatraName = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatraName == null) {
        break missingId;
      }

      id = R.id.txt_paksha_name;
      AppCompatTextView txtPakshaName = ViewBindings.findChildViewById(rootView, id);
      if (txtPakshaName == null) {
        break missingId;
      }

      id = R.id.txt_panchang_date;
      AppCompatTextView txtPanchangDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPanchangDate == null) {
        break missingId;
      }

      id = R.id.txt_rahu_kaal_time;
      AppCompatTextView txtRahuKaalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRahuKaalTime == null) {
        break missingId;
      }

      id = R.id.txt_ritu;
      AppCompatTextView txtRitu = ViewBindings.findChildViewById(rootView, id);
      if (txtRitu == null) {
        break missingId;
      }

      id = R.id.txt_shaka_samvat;
      AppCompatTextView txtShakaSamvat = ViewBindings.findChildViewById(rootView, id);
      if (txtShakaSamvat == null) {
        break missingId;
      }

      id = R.id.txt_son_rise;
      AppCompatTextView txtSonRise = ViewBindings.findChildViewById(rootView, id);
      if (txtSonRise == null) {
        break missingId;
      }

      id = R.id.txt_son_set;
      AppCompatTextView txtSonSet = ViewBindings.findChildViewById(rootView, id);
      if (txtSonSet == null) {
        break missingId;
      }

      id = R.id.txt_tithi_end_time;
      AppCompatTextView txtTithiEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTithiEndTime == null) {
        break missingId;
      }

      id = R.id.txt_tithi_name;
      AppCompatTextView txtTithiName = ViewBindings.findChildViewById(rootView, id);
      if (txtTithiName == null) {
        break missingId;
      }

      id = R.id.txt_vikram_samvat;
      AppCompatTextView txtVikramSamvat = ViewBindings.findChildViewById(rootView, id);
      if (txtVikramSamvat == null) {
        break missingId;
      }

      id = R.id.txt_yamaghata_time;
      AppCompatTextView txtYamaghataTime = ViewBindings.findChildViewById(rootView, id);
      if (txtYamaghataTime == null) {
        break missingId;
      }

      id = R.id.txt_yog_end_time;
      AppCompatTextView txtYogEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtYogEndTime == null) {
        break missingId;
      }

      // Last lookup in the chain; passing its check means all 25 references are non-null.
      id = R.id.txt_yog_name;
      AppCompatTextView txtYogName = ViewBindings.findChildViewById(rootView, id);
      if (txtYogName == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; a root of another type would throw
      // ClassCastException here even if every child id was found.
      return new LayoutAfterCallListScreenBinding((LinearLayout) rootView, txtAbhijitTime,
          txtDishaShool, txtGulikaKaalTime, txtKaranEndTime, txtKaranName, txtMonthAmanta,
          txtMonthPurnimanta, txtMoonRise, txtMoonSet, txtMoonSign, txtNakEndTime,
          txtNakshatraName, txtPakshaName, txtPanchangDate, txtRahuKaalTime, txtRitu,
          txtShakaSamvat, txtSonRise, txtSonSet, txtTithiEndTime, txtTithiName, txtVikramSamvat,
          txtYamaghataTime, txtYogEndTime, txtYogName);
    }
    // Reached only through a break. For example, if txt_karan_name is absent, the first four
    // lookups succeed, id still holds R.id.txt_karan_name, and getResourceName returns its full
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails right away with the missing id's name instead of returning a binding that would hit a
    // null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
