/*
 * Binds the views of the R.layout.fragment_matching_ashtakoot_points layout to typed fields, so
 * callers reach its text views without calling findViewById themselves. Both inflate overloads end
 * in bind, which looks up each of the 45 AppCompatTextView IDs in a fixed order and passes them to
 * the private constructor. If any ID is not found, no binding is built and a NullPointerException
 * names the first missing resource. The fields are final and set once, so a binding always
 * reflects the view tree it was built from; a new inflation needs a new binding.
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
 * Eight koot groups (Bhakut, Gan, Maitri, Nadi, Tara, Varna, Vashya, Yoni) each contribute five
 * text views: Desc, FemaleKootAttribute, MaleKootAttribute, ReceivedPoints and TotalPoints. Five
 * more views stand outside any group: MinimumRequired, ReceivedPoints, Report, Status and
 * TotalPoint.
 */
public final class FragmentMatchingAshtakootPointsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns it and every text field is
   * found somewhere under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtBhakutDesc;

  @NonNull
  public final AppCompatTextView txtBhakutFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtBhakutMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtBhakutReceivedPoints;

  @NonNull
  public final AppCompatTextView txtBhakutTotalPoints;

  @NonNull
  public final AppCompatTextView txtGanDesc;

  @NonNull
  public final AppCompatTextView txtGanFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtGanMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtGanReceivedPoints;

  @NonNull
  public final AppCompatTextView txtGanTotalPoints;

  @NonNull
  public final AppCompatTextView txtMaitriDesc;

  @NonNull
  public final AppCompatTextView txtMaitriFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtMaitriMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtMaitriReceivedPoints;

  @NonNull
  public final AppCompatTextView txtMaitriTotalPoints;

  /**
   * Not part of any koot group; bind looks it up under R.id.txt_minimum_required, between the
   * Maitri and Nadi groups.
   */
  @NonNull
  public final AppCompatTextView txtMinimumRequired;

  @NonNull
  public final AppCompatTextView txtNadiDesc;

  @NonNull
  public final AppCompatTextView txtNadiFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtNadiMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtNadiReceivedPoints;

  @NonNull
  public final AppCompatTextView txtNadiTotalPoints;

  /**
   * Distinct from the per-group ReceivedPoints fields; it is bound from R.id.txt_received_points,
   * while txtBhakutReceivedPoints and the others use their own prefixed IDs.
   */
  @NonNull
  public final AppCompatTextView txtReceivedPoints;

  @NonNull
  public final AppCompatTextView txtReport;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView txtTaraDesc;

  @NonNull
  public final AppCompatTextView txtTaraFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtTaraMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtTaraReceivedPoints;

  @NonNull
  public final AppCompatTextView txtTaraTotalPoints;

  /**
   * Singular "Point" in the name, matching R.id.txt_total_point; it is separate from the eight
   * per-group TotalPoints views.
   */
  @NonNull
  public final AppCompatTextView txtTotalPoint;

  @NonNull
  public final AppCompatTextView txtVarnaDesc;

  @NonNull
  public final AppCompatTextView txtVarnaFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtVarnaMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtVarnaReceivedPoints;

  @NonNull
  public final AppCompatTextView txtVarnaTotalPoints;

  @NonNull
  public final AppCompatTextView txtVashyaDesc;

  @NonNull
  public final AppCompatTextView txtVashyaFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtVashyaMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtVashyaReceivedPoints;

  @NonNull
  public final AppCompatTextView txtVashyaTotalPoints;

  @NonNull
  public final AppCompatTextView txtYoniDesc;

  @NonNull
  public final AppCompatTextView txtYoniFemaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtYoniMaleKootAttribute;

  @NonNull
  public final AppCompatTextView txtYoniReceivedPoints;

  @NonNull
  public final AppCompatTextView txtYoniTotalPoints;

  /**
   * Private, so bind is the only way to build an instance. All 46 arguments are positional and 45
   * share the same type, so swapping two of them still compiles but silently wires the wrong view
   * to a field; the call in bind must keep the same order as this list.
   */
  private FragmentMatchingAshtakootPointsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtBhakutDesc,
      @NonNull AppCompatTextView txtBhakutFemaleKootAttribute,
      @NonNull AppCompatTextView txtBhakutMaleKootAttribute,
      @NonNull AppCompatTextView txtBhakutReceivedPoints,
      @NonNull AppCompatTextView txtBhakutTotalPoints, @NonNull AppCompatTextView txtGanDesc,
      @NonNull AppCompatTextView txtGanFemaleKootAttribute,
      @NonNull AppCompatTextView txtGanMaleKootAttribute,
      @NonNull AppCompatTextView txtGanReceivedPoints, @NonNull AppCompatTextView txtGanTotalPoints,
      @NonNull AppCompatTextView txtMaitriDesc, @NonNull AppCompatTextView txtMaitriFemaleKootAttribute,
      @NonNull AppCompatTextView txtMaitriMaleKootAttribute,
      @NonNull AppCompatTextView txtMaitriReceivedPoints,
      @NonNull AppCompatTextView txtMaitriTotalPoints,
      @NonNull AppCompatTextView txtMinimumRequired, @NonNull AppCompatTextView txtNadiDesc,
      @NonNull AppCompatTextView txtNadiFemaleKootAttribute,
      @NonNull AppCompatTextView txtNadiMaleKootAttribute,
      @NonNull AppCompatTextView txtNadiReceivedPoints,
      @NonNull AppCompatTextView txtNadiTotalPoints,
      @NonNull AppCompatTextView txtReceivedPoints, @NonNull AppCompatTextView txtReport,
      @NonNull AppCompatTextView txtStatus, @NonNull AppCompatTextView txtTaraDesc,
      @NonNull AppCompatTextView txtTaraFemaleKootAttribute,
      @NonNull AppCompatTextView txtTaraMaleKootAttribute,
      @NonNull AppCompatTextView txtTaraReceivedPoints,
      @NonNull AppCompatTextView txtTaraTotalPoints, @NonNull AppCompatTextView txtTotalPoint,
      @NonNull AppCompatTextView txtVarnaDesc, @NonNull AppCompatTextView txtVarnaFemaleKootAttribute,
      @NonNull AppCompatTextView txtVarnaMaleKootAttribute,
      @NonNull AppCompatTextView txtVarnaReceivedPoints,
      @NonNull AppCompatTextView txtVarnaTotalPoints, @NonNull AppCompatTextView txtVashyaDesc,
      @NonNull AppCompatTextView txtVashyaFemaleKootAttribute,
      @NonNull AppCompatTextView txtVashyaMaleKootAttribute,
      @NonNull AppCompatTextView txtVashyaReceivedPoints,
      @NonNull AppCompatTextView txtVashyaTotalPoints, @NonNull AppCompatTextView txtYoniDesc,
      @NonNull AppCompatTextView txtYoniFemaleKootAttribute,
      @NonNull AppCompatTextView txtYoniMaleKootAttribute,
      @NonNull AppCompatTextView txtYoniReceivedPoints,
      @NonNull AppCompatTextView txtYoniTotalPoints) {
    // Stores references to the views already in the tree; nothing is inflated or created here.
    this.rootView = rootView;
    this.txtBhakutDesc = txtBhakutDesc;
    this.txtBhakutFemaleKootAttribute = txtBhakutFemaleKootAttribute;
    this.txtBhakutMaleKootAttribute = txtBhakutMaleKootAttribute;
    this.txtBhakutReceivedPoints = txtBhakutReceivedPoints;
    this.txtBhakutTotalPoints = txtBhakutTotalPoints;
    this.txtGanDesc = txtGanDesc;
    this.txtGanFemaleKootAttribute = txtGanFemaleKootAttribute;
    this.txtGanMaleKootAttribute = txtGanMaleKootAttribute;
    this.txtGanReceivedPoints = txtGanReceivedPoints;
    this.txtGanTotalPoints = txtGanTotalPoints;
    this.txtMaitriDesc = txtMaitriDesc;
    this.txtMaitriFemaleKootAttribute = txtMaitriFemaleKootAttribute;
    this.txtMaitriMaleKootAttribute = txtMaitriMaleKootAttribute;
    this.txtMaitriReceivedPoints = txtMaitriReceivedPoints;
    this.txtMaitriTotalPoints = txtMaitriTotalPoints;
    this.txtMinimumRequired = txtMinimumRequired;
    this.txtNadiDesc = txtNadiDesc;
    this.txtNadiFemaleKootAttribute = txtNadiFemaleKootAttribute;
    this.txtNadiMaleKootAttribute = txtNadiMaleKootAttribute;
    this.txtNadiReceivedPoints = txtNadiReceivedPoints;
    this.txtNadiTotalPoints = txtNadiTotalPoints;
    this.txtReceivedPoints = txtReceivedPoints;
    this.txtReport = txtReport;
    this.txtStatus = txtStatus;
    this.txtTaraDesc = txtTaraDesc;
    this.txtTaraFemaleKootAttribute = txtTaraFemaleKootAttribute;
    this.txtTaraMaleKootAttribute = txtTaraMaleKootAttribute;
    this.txtTaraReceivedPoints = txtTaraReceivedPoints;
    this.txtTaraTotalPoints = txtTaraTotalPoints;
    this.txtTotalPoint = txtTotalPoint;
    this.txtVarnaDesc = txtVarnaDesc;
    this.txtVarnaFemaleKootAttribute = txtVarnaFemaleKootAttribute;
    this.txtVarnaMaleKootAttribute = txtVarnaMaleKootAttribute;
    this.txtVarnaReceivedPoints = txtVarnaReceivedPoints;
    this.txtVarnaTotalPoints = txtVarnaTotalPoints;
    this.txtVashyaDesc = txtVashyaDesc;
    this.txtVashyaFemaleKootAttribute = txtVashyaFemaleKootAttribute;
    this.txtVashyaMaleKootAttribute = txtVashyaMaleKootAttribute;
    this.txtVashyaReceivedPoints = txtVashyaReceivedPoints;
    this.txtVashyaTotalPoints = txtVashyaTotalPoints;
    this.txtYoniDesc = txtYoniDesc;
    this.txtYoniFemaleKootAttribute = txtYoniFemaleKootAttribute;
    this.txtYoniMaleKootAttribute = txtYoniMaleKootAttribute;
    this.txtYoniReceivedPoints = txtYoniReceivedPoints;
    this.txtYoniTotalPoints = txtYoniTotalPoints;
  }

  /**
   * Returns the LinearLayout typed more narrowly than the View that ViewBinding declares, so
   * callers can use LinearLayout members without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent: it inflates detached, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMatchingAshtakootPointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams for the root, so the root
    // element's layout_ attributes are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds. When parent is given, it
   * supplies LayoutParams for the root even when attachToParent is false.
   */
  @NonNull
  public static FragmentMatchingAshtakootPointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so inflate returns the layout's own root rather than
    // parent. Passing attachToParent straight through would return parent instead, and bind would
    // then look up views from the wrong root.
    View root = inflater.inflate(R.layout.fragment_matching_ashtakoot_points, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null; a null parent makes the addView call throw a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching does not change the returned view, so bind receives the inflated root in both
    // cases.
    return bind(root);
  }

  /**
   * Accepts any view tree, including one inflated elsewhere, as long as every required ID is
   * present under rootView and rootView itself is a LinearLayout. It does no inflation, so it can
   * be called on an existing hierarchy.
   */
  @NonNull
  public static FragmentMatchingAshtakootPointsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported after the block.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return and falls through
    // to the throw while id still holds the ID that failed. Because lookups run in this fixed
    // order, only the first missing view is reported even when several are absent. Example: if
    // only txt_gan_desc is missing, the five Bhakut lookups succeed, id becomes R.id.txt_gan_desc,
    // the check fails, and the exception names that resource.
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the failing
      // ID; a lookup added without this assignment would report the previous ID instead.
      id = R.id.txt_bhakut_desc;
      AppCompatTextView txtBhakutDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtBhakutDesc == null) {
        break missingId;
      }

      id = R.id.txt_bhakut_female_koot_attribute;
      AppCompatTextView txtBhakutFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtBhakutFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_bhakut_male_koot_attribute;
      AppCompatTextView txtBhakutMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtBhakutMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_bhakut_received_points;
      AppCompatTextView txtBhakutReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtBhakutReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_bhakut_total_points;
      AppCompatTextView txtBhakutTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtBhakutTotalPoints == null) {
        break missingId;
      }

      // Start of the Gan group. A new view added to the layout needs its own assignment, lookup
      // and null check here, plus a matching constructor argument and field.
      id = R.id.txt_gan_desc;
      AppCompatTextView txtGanDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtGanDesc == null) {
        break missingId;
      }

      id = R.id.txt_gan_female_koot_attribute;
      AppCompatTextView txtGanFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtGanFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_gan_male_koot_attribute;
      AppCompatTextView txtGanMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtGanMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_gan_received_points;
      AppCompatTextView txtGanReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtGanReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_gan_total_points;
      AppCompatTextView txtGanTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtGanTotalPoints == null) {
        break missingId;
      }

      id = R.id.txt_maitri_desc;
      AppCompatTextView txtMaitriDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtMaitriDesc == null) {
        break missingId;
      }

      id = R.id.txt_maitri_female_koot_attribute;
      AppCompatTextView txtMaitriFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtMaitriFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_maitri_male_koot_attribute;
      AppCompatTextView txtMaitriMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtMaitriMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_maitri_received_points;
      AppCompatTextView txtMaitriReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtMaitriReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_maitri_total_points;
      AppCompatTextView txtMaitriTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtMaitriTotalPoints == null) {
        break missingId;
      }

      // Standalone view between the Maitri and Nadi groups. Lookups follow the alphabetical order
      // of the IDs, not the group structure.
      id = R.id.txt_minimum_required;
      AppCompatTextView txtMinimumRequired = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumRequired == null) {
        break missingId;
      }

      id = R.id.txt_nadi_desc;
      AppCompatTextView txtNadiDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtNadiDesc == null) {
        break missingId;
      }

      id = R.id.txt_nadi_female_koot_attribute;
      AppCompatTextView txtNadiFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtNadiFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_nadi_male_koot_attribute;
      AppCompatTextView txtNadiMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtNadiMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_nadi_received_points;
      AppCompatTextView txtNadiReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtNadiReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_nadi_total_points;
      AppCompatTextView txtNadiTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtNadiTotalPoints == null) {
        break missingId;
      }

      // Standalone view, kept apart from the per-group received-points views only by its
      // unprefixed ID.
      id = R.id.txt_received_points;
      AppCompatTextView txtReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedPoints == null) {
        break missingId;
      }

      // Standalone view; like every lookup, a null here stops the bind and reports
      // R.id.txt_report.
      id = R.id.txt_report;
      AppCompatTextView txtReport = ViewBindings.findChildViewById(rootView, id);
      if (txtReport == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_tara_desc;
      AppCompatTextView txtTaraDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTaraDesc == null) {
        break missingId;
      }

      id = R.id.txt_tara_female_koot_attribute;
      AppCompatTextView txtTaraFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtTaraFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_tara_male_koot_attribute;
      AppCompatTextView txtTaraMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtTaraMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_tara_received_points;
      AppCompatTextView txtTaraReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTaraReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_tara_total_points;
      AppCompatTextView txtTaraTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTaraTotalPoints == null) {
        break missingId;
      }

      // Standalone view. Its ID is singular, so a layout that renames it to txt_total_points would
      // fail here at runtime rather than at compile time.
      id = R.id.txt_total_point;
      AppCompatTextView txtTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPoint == null) {
        break missingId;
      }

      id = R.id.txt_varna_desc;
      AppCompatTextView txtVarnaDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtVarnaDesc == null) {
        break missingId;
      }

      id = R.id.txt_varna_female_koot_attribute;
      AppCompatTextView txtVarnaFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtVarnaFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_varna_male_koot_attribute;
      AppCompatTextView txtVarnaMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtVarnaMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_varna_received_points;
      AppCompatTextView txtVarnaReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtVarnaReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_varna_total_points;
      AppCompatTextView txtVarnaTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtVarnaTotalPoints == null) {
        break missingId;
      }

      // Start of the Vashya group. It follows the same five-view pattern, so a missing Vashya view
      // is reported only after all earlier groups have been found.
      id = R.id.txt_vashya_desc;
      AppCompatTextView txtVashyaDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtVashyaDesc == null) {
        break missingId;
      }

      id = R.id.txt_vashya_female_koot_attribute;
      AppCompatTextView txtVashyaFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtVashyaFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_vashya_male_koot_attribute;
      AppCompatTextView txtVashyaMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtVashyaMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_vashya_received_points;
      AppCompatTextView txtVashyaReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtVashyaReceivedPoints == null) {
        break missingId;
      }

      id = R.id.txt_vashya_total_points;
      AppCompatTextView txtVashyaTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtVashyaTotalPoints == null) {
        break missingId;
      }

      id = R.id.txt_yoni_desc;
      AppCompatTextView txtYoniDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtYoniDesc == null) {
        break missingId;
      }

      id = R.id.txt_yoni_female_koot_attribute;
      AppCompatTextView txtYoniFemaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtYoniFemaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_yoni_male_koot_attribute;
      AppCompatTextView txtYoniMaleKootAttribute = ViewBindings.findChildViewById(rootView, id);
      if (txtYoniMaleKootAttribute == null) {
        break missingId;
      }

      id = R.id.txt_yoni_received_points;
      AppCompatTextView txtYoniReceivedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtYoniReceivedPoints == null) {
        break missingId;
      }

      // Last lookup. When this check passes, every local is non-null and the block goes on to the
      // return.
      id = R.id.txt_yoni_total_points;
      AppCompatTextView txtYoniTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtYoniTotalPoints == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all 45 lookups succeed. A root of another class
      // therefore passes the ID checks and then fails here with a ClassCastException, not with the
      // missing-view exception.
      return new FragmentMatchingAshtakootPointsBinding((LinearLayout) rootView, txtBhakutDesc,
          txtBhakutFemaleKootAttribute, txtBhakutMaleKootAttribute, txtBhakutReceivedPoints,
          txtBhakutTotalPoints, txtGanDesc, txtGanFemaleKootAttribute, txtGanMaleKootAttribute,
          txtGanReceivedPoints, txtGanTotalPoints, txtMaitriDesc, txtMaitriFemaleKootAttribute,
          txtMaitriMaleKootAttribute, txtMaitriReceivedPoints, txtMaitriTotalPoints,
          txtMinimumRequired, txtNadiDesc, txtNadiFemaleKootAttribute, txtNadiMaleKootAttribute,
          txtNadiReceivedPoints, txtNadiTotalPoints, txtReceivedPoints, txtReport, txtStatus,
          txtTaraDesc, txtTaraFemaleKootAttribute, txtTaraMaleKootAttribute, txtTaraReceivedPoints,
          txtTaraTotalPoints, txtTotalPoint, txtVarnaDesc, txtVarnaFemaleKootAttribute,
          txtVarnaMaleKootAttribute, txtVarnaReceivedPoints, txtVarnaTotalPoints, txtVashyaDesc,
          txtVashyaFemaleKootAttribute, txtVashyaMaleKootAttribute, txtVashyaReceivedPoints,
          txtVashyaTotalPoints, txtYoniDesc, txtYoniFemaleKootAttribute, txtYoniMaleKootAttribute,
          txtYoniReceivedPoints, txtYoniTotalPoints);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name in
    // package:type/entry form, for example ending in id/txt_gan_desc, which is more useful in a
    // crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the inflate overloads and their callers need no throws
    // clause. A layout missing a required view fails at bind time rather than later, when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
