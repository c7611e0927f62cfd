package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

/**
 * Resolves the reports_for_you layout into fifteen typed views under a LinearLayout root: nine
 * CardViews followed by six AppCompatImageViews. inflate builds the tree from the layout and hands
 * it to bind, and callers that already have the tree can call bind themselves. bind checks the
 * nine card IDs first and then the six image IDs. It calls the private constructor only once all
 * fifteen are found, so every public field is non-null. If any ID is missing, it throws
 * NullPointerException naming the first missing ID in that order, and the later IDs are never
 * checked.
 */
public final class ReportsForYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine CardView fields below are filled from the card_* IDs in the order bind looks them up.
   */
  @NonNull
  public final CardView cardHouseReport;

  @NonNull
  public final CardView cardJaiminiDetails;

  @NonNull
  public final CardView cardKalSarpa;

  @NonNull
  public final CardView cardLalkitab;

  @NonNull
  public final CardView cardNumerology;

  @NonNull
  public final CardView cardPitriDosha;

  @NonNull
  public final CardView cardPujaSuggestion;

  @NonNull
  public final CardView cardRashiReport;

  @NonNull
  public final CardView cardSadhesati;

  /**
   * The six image fields are filled only after all nine cards have been found.
   */
  @NonNull
  public final AppCompatImageView imageNewHouseReport;

  @NonNull
  public final AppCompatImageView imageNewJaimini;

  @NonNull
  public final AppCompatImageView imageNewLalKitab;

  @NonNull
  public final AppCompatImageView imageNewPuja;

  @NonNull
  public final AppCompatImageView imageNewRashiReport;

  @NonNull
  public final AppCompatImageView imageNewSadhesati;

  /**
   * Arguments come in the same order as bind's lookups: the root, the nine cards, then the six
   * images.
   */
  private ReportsForYouBinding(@NonNull LinearLayout rootView, @NonNull CardView cardHouseReport,
      @NonNull CardView cardJaiminiDetails, @NonNull CardView cardKalSarpa,
      @NonNull CardView cardLalkitab, @NonNull CardView cardNumerology,
      @NonNull CardView cardPitriDosha, @NonNull CardView cardPujaSuggestion,
      @NonNull CardView cardRashiReport, @NonNull CardView cardSadhesati,
      @NonNull AppCompatImageView imageNewHouseReport,
      @NonNull AppCompatImageView imageNewJaimini, @NonNull AppCompatImageView imageNewLalKitab,
      @NonNull AppCompatImageView imageNewPuja, @NonNull AppCompatImageView imageNewRashiReport,
      @NonNull AppCompatImageView imageNewSadhesati) {
    this.rootView = rootView;
    this.cardHouseReport = cardHouseReport;
    this.cardJaiminiDetails = cardJaiminiDetails;
    this.cardKalSarpa = cardKalSarpa;
    this.cardLalkitab = cardLalkitab;
    this.cardNumerology = cardNumerology;
    this.cardPitriDosha = cardPitriDosha;
    this.cardPujaSuggestion = cardPujaSuggestion;
    this.cardRashiReport = cardRashiReport;
    this.cardSadhesati = cardSadhesati;
    this.imageNewHouseReport = imageNewHouseReport;
    this.imageNewJaimini = imageNewJaimini;
    this.imageNewLalKitab = imageNewLalKitab;
    this.imageNewPuja = imageNewPuja;
    this.imageNewRashiReport = imageNewRashiReport;
    this.imageNewSadhesati = imageNewSadhesati;
  }

  /**
   * Returns the root that bind cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not based on
   * any parent.
   */
  @NonNull
  public static ReportsForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and attaching happens in the step below only
    // when asked. Passing a non-null parent still lets the root's layout params be created from
    // it.
    View root = inflater.inflate(R.layout.reports_for_you, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsForYouBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Any lookup that returns null breaks out of this block, and id still holds the ID that was
    // searched for. Since the ID is updated before every lookup, the error code always names the
    // exact view that failed.
    missingId: {
      id = R.id.card_house_report;
      CardView cardHouseReport = ViewBindings.findChildViewById(rootView, id);
      if (cardHouseReport == null) {
        break missingId;
      }

      id = R.id.card_jaimini_details;
      CardView cardJaiminiDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardJaiminiDetails == null) {
        break missingId;
      }

      id = R.id.card_kal_sarpa;
      CardView cardKalSarpa = ViewBindings.findChildViewById(rootView, id);
      if (cardKalSarpa == null) {
        break missingId;
      }

      id = R.id.card_lalkitab;
      CardView cardLalkitab = ViewBindings.findChildViewById(rootView, id);
      if (cardLalkitab == null) {
        break missingId;
      }

      id = R.id.card_numerology;
      CardView cardNumerology = ViewBindings.findChildViewById(rootView, id);
      if (cardNumerology == null) {
        break missingId;
      }

      id = R.id.card_pitri_dosha;
      CardView cardPitriDosha = ViewBindings.findChildViewById(rootView, id);
      if (cardPitriDosha == null) {
        break missingId;
      }

      id = R.id.card_puja_suggestion;
      CardView cardPujaSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (cardPujaSuggestion == null) {
        break missingId;
      }

      id = R.id.card_rashi_report;
      CardView cardRashiReport = ViewBindings.findChildViewById(rootView, id);
      if (cardRashiReport == null) {
        break missingId;
      }

      id = R.id.card_sadhesati;
      CardView cardSadhesati = ViewBindings.findChildViewById(rootView, id);
      if (cardSadhesati == null) {
        break missingId;
      }

      // The image lookups start here, so a missing image is only reported when every card exists.
      id = R.id.image_new_house_report;
      AppCompatImageView imageNewHouseReport = ViewBindings.findChildViewById(rootView, id);
      if (imageNewHouseReport == null) {
        break missingId;
      }

      id = R.id.image_new_jaimini;
      AppCompatImageView imageNewJaimini = ViewBindings.findChildViewById(rootView, id);
      if (imageNewJaimini == null) {
        break missingId;
      }

      id = R.id.image_new_lal_kitab;
      AppCompatImageView imageNewLalKitab = ViewBindings.findChildViewById(rootView, id);
      if (imageNewLalKitab == null) {
        break missingId;
      }

      id = R.id.image_new_puja;
      AppCompatImageView imageNewPuja = ViewBindings.findChildViewById(rootView, id);
      if (imageNewPuja == null) {
        break missingId;
      }

      id = R.id.image_new_rashi_report;
      AppCompatImageView imageNewRashiReport = ViewBindings.findChildViewById(rootView, id);
      if (imageNewRashiReport == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all fifteen views exist and the constructor below
      // runs.
      id = R.id.image_new_sadhesati;
      AppCompatImageView imageNewSadhesati = ViewBindings.findChildViewById(rootView, id);
      if (imageNewSadhesati == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here, even after all fifteen
      // lookups have succeeded.
      return new ReportsForYouBinding((LinearLayout) rootView, cardHouseReport, cardJaiminiDetails,
          cardKalSarpa, cardLalkitab, cardNumerology, cardPitriDosha, cardPujaSuggestion,
          cardRashiReport, cardSadhesati, imageNewHouseReport, imageNewJaimini, imageNewLalKitab,
          imageNewPuja, imageNewRashiReport, imageNewSadhesati);
    }
    // Example: with card_numerology and image_new_puja both missing, the break happens at the
    // fifth card lookup, so only card_numerology's resource name is reported. Once that view is
    // added back, the next bind reports image_new_puja.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
