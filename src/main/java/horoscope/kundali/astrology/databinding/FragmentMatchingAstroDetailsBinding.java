/*
 * Holds direct references to the root LinearLayout and thirty-six AppCompatTextView children of
 * the fragment_matching_astro_details layout, so callers can set text without repeated lookups:
 * eighteen views for the partner and eighteen for the user. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every child by id and only then calls the private
 * constructor, so an instance exists only when all thirty-six views were found. A missing view
 * makes bind throw a NullPointerException naming the first absent id in lookup order. Instances
 * keep no other state, and getRoot returns the same LinearLayout that was passed to bind.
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
 * Instances are created only through bind, since the constructor is private; every field is final
 * and set once, so a binding always reflects the view tree it was built from.
 */
public final class FragmentMatchingAstroDetailsBinding implements ViewBinding {
  /**
   * The same view object passed to bind, cast to LinearLayout; getRoot hands it back as the top of
   * the inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Partner fields come first, in alphabetical order of their ids, which matches both the order
   * bind looks them up in and the constructor's parameter order.
   */
  @NonNull
  public final AppCompatTextView txtPartnerAscendant;

  @NonNull
  public final AppCompatTextView txtPartnerCharan;

  @NonNull
  public final AppCompatTextView txtPartnerGan;

  @NonNull
  public final AppCompatTextView txtPartnerKaran;

  @NonNull
  public final AppCompatTextView txtPartnerNadi;

  @NonNull
  public final AppCompatTextView txtPartnerNaksahtraLord;

  @NonNull
  public final AppCompatTextView txtPartnerNakshatra;

  @NonNull
  public final AppCompatTextView txtPartnerNameAlphabet;

  @NonNull
  public final AppCompatTextView txtPartnerPaya;

  @NonNull
  public final AppCompatTextView txtPartnerSign;

  @NonNull
  public final AppCompatTextView txtPartnerSignLord;

  @NonNull
  public final AppCompatTextView txtPartnerTatva;

  @NonNull
  public final AppCompatTextView txtPartnerTithi;

  @NonNull
  public final AppCompatTextView txtPartnerVarna;

  @NonNull
  public final AppCompatTextView txtPartnerVashya;

  @NonNull
  public final AppCompatTextView txtPartnerYog;

  @NonNull
  public final AppCompatTextView txtPartnerYoni;

  @NonNull
  public final AppCompatTextView txtPartnerYunja;

  /**
   * The eighteen user fields mirror the partner ones one for one, with txt_user_ ids in place of
   * txt_partner_ ones.
   */
  @NonNull
  public final AppCompatTextView txtUserAscendant;

  @NonNull
  public final AppCompatTextView txtUserCharan;

  @NonNull
  public final AppCompatTextView txtUserGan;

  @NonNull
  public final AppCompatTextView txtUserKaran;

  @NonNull
  public final AppCompatTextView txtUserNadi;

  @NonNull
  public final AppCompatTextView txtUserNaksahtraLord;

  @NonNull
  public final AppCompatTextView txtUserNakshatra;

  @NonNull
  public final AppCompatTextView txtUserNameAlphabet;

  @NonNull
  public final AppCompatTextView txtUserPaya;

  @NonNull
  public final AppCompatTextView txtUserSign;

  @NonNull
  public final AppCompatTextView txtUserSignLord;

  @NonNull
  public final AppCompatTextView txtUserTatva;

  @NonNull
  public final AppCompatTextView txtUserTithi;

  @NonNull
  public final AppCompatTextView txtUserVarna;

  @NonNull
  public final AppCompatTextView txtUserVashya;

  @NonNull
  public final AppCompatTextView txtUserYog;

  @NonNull
  public final AppCompatTextView txtUserYoni;

  @NonNull
  public final AppCompatTextView txtUserYunja;

  private FragmentMatchingAstroDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtPartnerAscendant, @NonNull AppCompatTextView txtPartnerCharan,
      @NonNull AppCompatTextView txtPartnerGan, @NonNull AppCompatTextView txtPartnerKaran,
      @NonNull AppCompatTextView txtPartnerNadi, @NonNull AppCompatTextView txtPartnerNaksahtraLord,
      @NonNull AppCompatTextView txtPartnerNakshatra,
      @NonNull AppCompatTextView txtPartnerNameAlphabet,
      @NonNull AppCompatTextView txtPartnerPaya, @NonNull AppCompatTextView txtPartnerSign,
      @NonNull AppCompatTextView txtPartnerSignLord, @NonNull AppCompatTextView txtPartnerTatva,
      @NonNull AppCompatTextView txtPartnerTithi, @NonNull AppCompatTextView txtPartnerVarna,
      @NonNull AppCompatTextView txtPartnerVashya, @NonNull AppCompatTextView txtPartnerYog,
      @NonNull AppCompatTextView txtPartnerYoni, @NonNull AppCompatTextView txtPartnerYunja,
      @NonNull AppCompatTextView txtUserAscendant, @NonNull AppCompatTextView txtUserCharan,
      @NonNull AppCompatTextView txtUserGan, @NonNull AppCompatTextView txtUserKaran,
      @NonNull AppCompatTextView txtUserNadi, @NonNull AppCompatTextView txtUserNaksahtraLord,
      @NonNull AppCompatTextView txtUserNakshatra, @NonNull AppCompatTextView txtUserNameAlphabet,
      @NonNull AppCompatTextView txtUserPaya, @NonNull AppCompatTextView txtUserSign,
      @NonNull AppCompatTextView txtUserSignLord, @NonNull AppCompatTextView txtUserTatva,
      @NonNull AppCompatTextView txtUserTithi, @NonNull AppCompatTextView txtUserVarna,
      @NonNull AppCompatTextView txtUserVashya, @NonNull AppCompatTextView txtUserYog,
      @NonNull AppCompatTextView txtUserYoni, @NonNull AppCompatTextView txtUserYunja) {
    this.rootView = rootView;
    this.txtPartnerAscendant = txtPartnerAscendant;
    this.txtPartnerCharan = txtPartnerCharan;
    this.txtPartnerGan = txtPartnerGan;
    this.txtPartnerKaran = txtPartnerKaran;
    this.txtPartnerNadi = txtPartnerNadi;
    this.txtPartnerNaksahtraLord = txtPartnerNaksahtraLord;
    this.txtPartnerNakshatra = txtPartnerNakshatra;
    this.txtPartnerNameAlphabet = txtPartnerNameAlphabet;
    this.txtPartnerPaya = txtPartnerPaya;
    this.txtPartnerSign = txtPartnerSign;
    this.txtPartnerSignLord = txtPartnerSignLord;
    this.txtPartnerTatva = txtPartnerTatva;
    this.txtPartnerTithi = txtPartnerTithi;
    this.txtPartnerVarna = txtPartnerVarna;
    this.txtPartnerVashya = txtPartnerVashya;
    this.txtPartnerYog = txtPartnerYog;
    this.txtPartnerYoni = txtPartnerYoni;
    this.txtPartnerYunja = txtPartnerYunja;
    this.txtUserAscendant = txtUserAscendant;
    this.txtUserCharan = txtUserCharan;
    this.txtUserGan = txtUserGan;
    this.txtUserKaran = txtUserKaran;
    this.txtUserNadi = txtUserNadi;
    this.txtUserNaksahtraLord = txtUserNaksahtraLord;
    this.txtUserNakshatra = txtUserNakshatra;
    this.txtUserNameAlphabet = txtUserNameAlphabet;
    this.txtUserPaya = txtUserPaya;
    this.txtUserSign = txtUserSign;
    this.txtUserSignLord = txtUserSignLord;
    this.txtUserTatva = txtUserTatva;
    this.txtUserTithi = txtUserTithi;
    this.txtUserVarna = txtUserVarna;
    this.txtUserVashya = txtUserVashya;
    this.txtUserYog = txtUserYog;
    this.txtUserYoni = txtUserYoni;
    this.txtUserYunja = txtUserYunja;
  }

  /**
   * Returns the LinearLayout captured at bind time; the covariant return type lets callers use it
   * as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent by delegating to the three-argument overload with null and false, so
   * the root's layout attributes have no container to build LayoutParams from.
   */
  @NonNull
  public static FragmentMatchingAstroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchingAstroDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams from parent
    // without adding the view. The attach step below therefore stays under this method's control,
    // and the returned root is always the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_matching_astro_details, parent, false);
    // With attachToParent true the view is added after inflation and before bind, so parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any expected id fails here, rather than
    // later when a field is used.
    return bind(root);
  }

  /**
   * Works on any already-built view tree, not only one from inflate; rootView must be the
   * LinearLayout at the top of this layout.
   */
  @NonNull
  public static FragmentMatchingAstroDetailsBinding bind(@NonNull View rootView) {
    // id holds the resource id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while success returns
    // from inside. Control therefore reaches the code after the block only when a view is missing.
    missingId: {
      // Each step sets id first, then searches rootView's descendants for it.
      // ViewBindings.findChildViewById skips rootView itself and returns null when no child
      // subtree holds the id.
      id = R.id.txt_partner_ascendant;
      AppCompatTextView txtPartnerAscendant = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerAscendant == null) {
        // Stops at the first missing view, so the exception reports only that one id. For example,
        // if txt_partner_ascendant is present but txt_partner_charan is absent, id still equals
        // R.id.txt_partner_charan when the block is left.
        break missingId;
      }

      id = R.id.txt_partner_charan;
      AppCompatTextView txtPartnerCharan = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerCharan == null) {
        break missingId;
      }

      id = R.id.txt_partner_gan;
      AppCompatTextView txtPartnerGan = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerGan == null) {
        break missingId;
      }

      id = R.id.txt_partner_karan;
      AppCompatTextView txtPartnerKaran = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerKaran == null) {
        break missingId;
      }

      id = R.id.txt_partner_nadi;
      AppCompatTextView txtPartnerNadi = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerNadi == null) {
        break missingId;
      }

      id = R.id.txt_partner_naksahtra_lord;
      AppCompatTextView txtPartnerNaksahtraLord = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerNaksahtraLord == null) {
        break missingId;
      }

      id = R.id.txt_partner_nakshatra;
      AppCompatTextView txtPartnerNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerNakshatra == null) {
        break missingId;
      }

      id = R.id.txt_partner_name_alphabet;
      AppCompatTextView txtPartnerNameAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerNameAlphabet == null) {
        break missingId;
      }

      id = R.id.txt_partner_paya;
      AppCompatTextView txtPartnerPaya = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerPaya == null) {
        break missingId;
      }

      id = R.id.txt_partner_sign;
      AppCompatTextView txtPartnerSign = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerSign == null) {
        break missingId;
      }

      id = R.id.txt_partner_sign_lord;
      AppCompatTextView txtPartnerSignLord = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerSignLord == null) {
        break missingId;
      }

      id = R.id.txt_partner_tatva;
      AppCompatTextView txtPartnerTatva = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerTatva == null) {
        break missingId;
      }

      id = R.id.txt_partner_tithi;
      AppCompatTextView txtPartnerTithi = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerTithi == null) {
        break missingId;
      }

      id = R.id.txt_partner_varna;
      AppCompatTextView txtPartnerVarna = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerVarna == null) {
        break missingId;
      }

      id = R.id.txt_partner_vashya;
      AppCompatTextView txtPartnerVashya = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerVashya == null) {
        break missingId;
      }

      id = R.id.txt_partner_yog;
      AppCompatTextView txtPartnerYog = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerYog == null) {
        break missingId;
      }

      id = R.id.txt_partner_yoni;
      AppCompatTextView txtPartnerYoni = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerYoni == null) {
        break missingId;
      }

      id = R.id.txt_partner_yunja;
      AppCompatTextView txtPartnerYunja = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerYunja == null) {
        break missingId;
      }

      // User lookups start only after all eighteen partner views were found. If the layout lacked
      // both txt_partner_yog and txt_user_yog, only the partner id would be reported.
      id = R.id.txt_user_ascendant;
      AppCompatTextView txtUserAscendant = ViewBindings.findChildViewById(rootView, id);
      if (txtUserAscendant == null) {
        break missingId;
      }

      id = R.id.txt_user_charan;
      AppCompatTextView txtUserCharan = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCharan == null) {
        break missingId;
      }

      id = R.id.txt_user_gan;
      AppCompatTextView txtUserGan = ViewBindings.findChildViewById(rootView, id);
      if (txtUserGan == null) {
        break missingId;
      }

      id = R.id.txt_user_karan;
      AppCompatTextView txtUserKaran = ViewBindings.findChildViewById(rootView, id);
      if (txtUserKaran == null) {
        break missingId;
      }

      id = R.id.txt_user_nadi;
      AppCompatTextView txtUserNadi = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNadi == null) {
        break missingId;
      }

      id = R.id.txt_user_naksahtra_lord;
      AppCompatTextView txtUserNaksahtraLord = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNaksahtraLord == null) {
        break missingId;
      }

      id = R.id.txt_user_nakshatra;
      AppCompatTextView txtUserNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNakshatra == null) {
        break missingId;
      }

      id = R.id.txt_user_name_alphabet;
      AppCompatTextView txtUserNameAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNameAlphabet == null) {
        break missingId;
      }

      id = R.id.txt_user_paya;
      AppCompatTextView txtUserPaya = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPaya == null) {
        break missingId;
      }

      id = R.id.txt_user_sign;
      AppCompatTextView txtUserSign = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSign == null) {
        break missingId;
      }

      id = R.id.txt_user_sign_lord;
      AppCompatTextView txtUserSignLord = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSignLord == null) {
        break missingId;
      }

      id = R.id.txt_user_tatva;
      AppCompatTextView txtUserTatva = ViewBindings.findChildViewById(rootView, id);
      if (txtUserTatva == null) {
        break missingId;
      }

      id = R.id.txt_user_tithi;
      AppCompatTextView txtUserTithi = ViewBindings.findChildViewById(rootView, id);
      if (txtUserTithi == null) {
        break missingId;
      }

      id = R.id.txt_user_varna;
      AppCompatTextView txtUserVarna = ViewBindings.findChildViewById(rootView, id);
      if (txtUserVarna == null) {
        break missingId;
      }

      id = R.id.txt_user_vashya;
      AppCompatTextView txtUserVashya = ViewBindings.findChildViewById(rootView, id);
      if (txtUserVashya == null) {
        break missingId;
      }

      id = R.id.txt_user_yog;
      AppCompatTextView txtUserYog = ViewBindings.findChildViewById(rootView, id);
      if (txtUserYog == null) {
        break missingId;
      }

      id = R.id.txt_user_yoni;
      AppCompatTextView txtUserYoni = ViewBindings.findChildViewById(rootView, id);
      if (txtUserYoni == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirty-six text views exist under rootView.
      id = R.id.txt_user_yunja;
      AppCompatTextView txtUserYunja = ViewBindings.findChildViewById(rootView, id);
      if (txtUserYunja == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      // The arguments follow the constructor's parameter order, which is the same as the lookup
      // order above.
      return new FragmentMatchingAstroDetailsBinding((LinearLayout) rootView, txtPartnerAscendant,
          txtPartnerCharan, txtPartnerGan, txtPartnerKaran, txtPartnerNadi,
          txtPartnerNaksahtraLord, txtPartnerNakshatra, txtPartnerNameAlphabet, txtPartnerPaya,
          txtPartnerSign, txtPartnerSignLord, txtPartnerTatva, txtPartnerTithi, txtPartnerVarna,
          txtPartnerVashya, txtPartnerYog, txtPartnerYoni, txtPartnerYunja, txtUserAscendant,
          txtUserCharan, txtUserGan, txtUserKaran, txtUserNadi, txtUserNaksahtraLord,
          txtUserNakshatra, txtUserNameAlphabet, txtUserPaya, txtUserSign, txtUserSignLord,
          txtUserTatva, txtUserTithi, txtUserVarna, txtUserVashya, txtUserYog, txtUserYoni,
          txtUserYunja);
    }
    // Resolves the numeric id to its full resource name in package:type/entry form, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying that name, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
