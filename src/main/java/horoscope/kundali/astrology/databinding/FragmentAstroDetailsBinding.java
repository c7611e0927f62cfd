/*
 * Binds the fragment_astro_details layout, a LinearLayout root holding eighteen
 * AppCompatTextViews, each exposed as a final public field for callers to set text on. The entry
 * points are the two inflate overloads and bind, and inflation always ends in bind. bind resolves
 * all eighteen IDs one after another and constructs the binding only when every lookup succeeds. A
 * missing view stops the chain at once and surfaces as a NullPointerException naming that view's
 * resource ID, so a partly bound instance never exists.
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

public final class FragmentAstroDetailsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout. getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every text view field below are non-null once construction finishes, because bind
   * refuses to construct without all of them. Callers can therefore set text without null checks.
   */
  @NonNull
  public final AppCompatTextView txtAscendant;

  @NonNull
  public final AppCompatTextView txtAscendantLord;

  @NonNull
  public final AppCompatTextView txtGan;

  @NonNull
  public final AppCompatTextView txtKaran;

  @NonNull
  public final AppCompatTextView txtNadi;

  @NonNull
  public final AppCompatTextView txtNaksahtraLord;

  @NonNull
  public final AppCompatTextView txtNakshatra;

  @NonNull
  public final AppCompatTextView txtNameAlphabet;

  @NonNull
  public final AppCompatTextView txtPaya;

  @NonNull
  public final AppCompatTextView txtSign;

  @NonNull
  public final AppCompatTextView txtSignLord;

  @NonNull
  public final AppCompatTextView txtTatva;

  @NonNull
  public final AppCompatTextView txtTithi;

  @NonNull
  public final AppCompatTextView txtVarna;

  @NonNull
  public final AppCompatTextView txtVashya;

  @NonNull
  public final AppCompatTextView txtYog;

  @NonNull
  public final AppCompatTextView txtYoni;

  @NonNull
  public final AppCompatTextView txtYunja;

  /**
   * Private, so instances come only from bind, and every argument comes from the same rootView
   * tree. All eighteen parameters share one type, so the call in bind must keep the same order: a
   * swap would still compile and would put text into the wrong view.
   */
  private FragmentAstroDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtAscendant, @NonNull AppCompatTextView txtAscendantLord,
      @NonNull AppCompatTextView txtGan, @NonNull AppCompatTextView txtKaran,
      @NonNull AppCompatTextView txtNadi, @NonNull AppCompatTextView txtNaksahtraLord,
      @NonNull AppCompatTextView txtNakshatra, @NonNull AppCompatTextView txtNameAlphabet,
      @NonNull AppCompatTextView txtPaya, @NonNull AppCompatTextView txtSign,
      @NonNull AppCompatTextView txtSignLord, @NonNull AppCompatTextView txtTatva,
      @NonNull AppCompatTextView txtTithi, @NonNull AppCompatTextView txtVarna,
      @NonNull AppCompatTextView txtVashya, @NonNull AppCompatTextView txtYog,
      @NonNull AppCompatTextView txtYoni, @NonNull AppCompatTextView txtYunja) {
    this.rootView = rootView;
    this.txtAscendant = txtAscendant;
    this.txtAscendantLord = txtAscendantLord;
    this.txtGan = txtGan;
    this.txtKaran = txtKaran;
    this.txtNadi = txtNadi;
    this.txtNaksahtraLord = txtNaksahtraLord;
    this.txtNakshatra = txtNakshatra;
    this.txtNameAlphabet = txtNameAlphabet;
    this.txtPaya = txtPaya;
    this.txtSign = txtSign;
    this.txtSignLord = txtSignLord;
    this.txtTatva = txtTatva;
    this.txtTithi = txtTithi;
    this.txtVarna = txtVarna;
    this.txtVashya = txtVashya;
    this.txtYog = txtYog;
    this.txtYoni = txtYoni;
    this.txtYunja = txtYunja;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAstroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to pick up its layout parameters, yet passes false so the returned
   * view is the layout root. When attachToParent is true, the root is added to parent by hand. In
   * either case bind sees the root itself.
   */
  @NonNull
  public static FragmentAstroDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_astro_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAstroDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which ID failed.
    int id;
    // Each lookup below follows the same rule: assign id, search rootView's descendants, and break
    // out on null. Because id is set before each search, a break always leaves it on the view that
    // was not found.
    missingId: {
      id = R.id.txt_ascendant;
      AppCompatTextView txtAscendant = ViewBindings.findChildViewById(rootView, id);
      if (txtAscendant == null) {
        break missingId;
      }

      id = R.id.txt_ascendant_lord;
      AppCompatTextView txtAscendantLord = ViewBindings.findChildViewById(rootView, id);
      if (txtAscendantLord == null) {
        break missingId;
      }

      id = R.id.txt_gan;
      AppCompatTextView txtGan = ViewBindings.findChildViewById(rootView, id);
      if (txtGan == null) {
        break missingId;
      }

      id = R.id.txt_karan;
      AppCompatTextView txtKaran = ViewBindings.findChildViewById(rootView, id);
      if (txtKaran == null) {
        break missingId;
      }

      id = R.id.txt_nadi;
      AppCompatTextView txtNadi = ViewBindings.findChildViewById(rootView, id);
      if (txtNadi == null) {
        break missingId;
      }

      id = R.id.txt_naksahtra_lord;
      AppCompatTextView txtNaksahtraLord = ViewBindings.findChildViewById(rootView, id);
      if (txtNaksahtraLord == null) {
        break missingId;
      }

      id = R.id.txt_nakshatra;
      AppCompatTextView txtNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatra == null) {
        break missingId;
      }

      id = R.id.txt_name_alphabet;
      AppCompatTextView txtNameAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (txtNameAlphabet == null) {
        break missingId;
      }

      id = R.id.txt_paya;
      AppCompatTextView txtPaya = ViewBindings.findChildViewById(rootView, id);
      if (txtPaya == null) {
        break missingId;
      }

      // R.id.txt_sign also appears in the ashtakvarga binding. The search is limited to the views
      // under rootView, so the view found here is the one in this layout's tree.
      id = R.id.txt_sign;
      AppCompatTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.txt_sign_lord;
      AppCompatTextView txtSignLord = ViewBindings.findChildViewById(rootView, id);
      if (txtSignLord == null) {
        break missingId;
      }

      id = R.id.txt_tatva;
      AppCompatTextView txtTatva = ViewBindings.findChildViewById(rootView, id);
      if (txtTatva == null) {
        break missingId;
      }

      id = R.id.txt_tithi;
      AppCompatTextView txtTithi = ViewBindings.findChildViewById(rootView, id);
      if (txtTithi == null) {
        break missingId;
      }

      id = R.id.txt_varna;
      AppCompatTextView txtVarna = ViewBindings.findChildViewById(rootView, id);
      if (txtVarna == null) {
        break missingId;
      }

      id = R.id.txt_vashya;
      AppCompatTextView txtVashya = ViewBindings.findChildViewById(rootView, id);
      if (txtVashya == null) {
        break missingId;
      }

      id = R.id.txt_yog;
      AppCompatTextView txtYog = ViewBindings.findChildViewById(rootView, id);
      if (txtYog == null) {
        break missingId;
      }

      id = R.id.txt_yoni;
      AppCompatTextView txtYoni = ViewBindings.findChildViewById(rootView, id);
      if (txtYoni == null) {
        break missingId;
      }

      id = R.id.txt_yunja;
      AppCompatTextView txtYunja = ViewBindings.findChildViewById(rootView, id);
      if (txtYunja == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters one for one; for instance, txtSign is
      // the tenth text view in both lists.
      return new FragmentAstroDetailsBinding((LinearLayout) rootView, txtAscendant,
          txtAscendantLord, txtGan, txtKaran, txtNadi, txtNaksahtraLord, txtNakshatra,
          txtNameAlphabet, txtPaya, txtSign, txtSignLord, txtTatva, txtTithi, txtVarna, txtVashya,
          txtYog, txtYoni, txtYunja);
    }
    // Converts the failing numeric ID into its full resource name. For example, a missing txt_yoni
    // gives a message ending in id/txt_yoni, which points to the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
