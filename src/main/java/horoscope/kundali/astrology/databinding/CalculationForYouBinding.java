/*
 * Holds typed references to eight CardViews and two HorizontalScrollViews from the
 * calculation_for_you layout, under a LinearLayout root. inflate builds the view tree and hands it
 * to bind; bind can also be given a view the caller already has. Lookups run in the order the
 * fields are declared, card_char_dasha first and hsl_calculation_for_you_two last, and stop at the
 * first ID not found. A layout missing several of these views therefore reports only the earliest
 * one in that order. The binding's fields are final, so it keeps pointing at the same views once
 * built.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class CalculationForYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCharDasha;

  @NonNull
  public final CardView cardDasha;

  @NonNull
  public final CardView cardGemstone;

  @NonNull
  public final CardView cardKundli;

  @NonNull
  public final CardView cardManglik;

  @NonNull
  public final CardView cardNakshatra;

  @NonNull
  public final CardView cardRudraksha;

  @NonNull
  public final CardView cardYoginiDasha;

  @NonNull
  public final HorizontalScrollView hslCalculationForYouOne;

  @NonNull
  public final HorizontalScrollView hslCalculationForYouTwo;

  private CalculationForYouBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCharDasha, @NonNull CardView cardDasha, @NonNull CardView cardGemstone,
      @NonNull CardView cardKundli, @NonNull CardView cardManglik, @NonNull CardView cardNakshatra,
      @NonNull CardView cardRudraksha, @NonNull CardView cardYoginiDasha,
      @NonNull HorizontalScrollView hslCalculationForYouOne,
      @NonNull HorizontalScrollView hslCalculationForYouTwo) {
    this.rootView = rootView;
    this.cardCharDasha = cardCharDasha;
    this.cardDasha = cardDasha;
    this.cardGemstone = cardGemstone;
    this.cardKundli = cardKundli;
    this.cardManglik = cardManglik;
    this.cardNakshatra = cardNakshatra;
    this.cardRudraksha = cardRudraksha;
    this.cardYoginiDasha = cardYoginiDasha;
    this.hslCalculationForYouOne = hslCalculationForYouOne;
    this.hslCalculationForYouTwo = hslCalculationForYouTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculationForYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached, and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculationForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent, so bind would search and cast
    // the wrong view; false keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.calculation_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculationForYouBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all ten null checks one exit: break skips the constructor call and
    // lands on the throw. For example, if card_kundli is missing, the three lookups before it
    // succeed, id is set to R.id.card_kundli, the break fires, and the exception names that entry.
    missingId: {
      id = R.id.card_char_dasha;
      CardView cardCharDasha = ViewBindings.findChildViewById(rootView, id);
      if (cardCharDasha == null) {
        break missingId;
      }

      id = R.id.card_dasha;
      CardView cardDasha = ViewBindings.findChildViewById(rootView, id);
      if (cardDasha == null) {
        break missingId;
      }

      id = R.id.card_gemstone;
      CardView cardGemstone = ViewBindings.findChildViewById(rootView, id);
      if (cardGemstone == null) {
        break missingId;
      }

      id = R.id.card_kundli;
      CardView cardKundli = ViewBindings.findChildViewById(rootView, id);
      if (cardKundli == null) {
        break missingId;
      }

      id = R.id.card_manglik;
      CardView cardManglik = ViewBindings.findChildViewById(rootView, id);
      if (cardManglik == null) {
        break missingId;
      }

      id = R.id.card_nakshatra;
      CardView cardNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (cardNakshatra == null) {
        break missingId;
      }

      id = R.id.card_rudraksha;
      CardView cardRudraksha = ViewBindings.findChildViewById(rootView, id);
      if (cardRudraksha == null) {
        break missingId;
      }

      id = R.id.card_yogini_dasha;
      CardView cardYoginiDasha = ViewBindings.findChildViewById(rootView, id);
      if (cardYoginiDasha == null) {
        break missingId;
      }

      id = R.id.hsl_calculation_for_you_one;
      HorizontalScrollView hslCalculationForYouOne = ViewBindings.findChildViewById(rootView, id);
      if (hslCalculationForYouOne == null) {
        break missingId;
      }

      id = R.id.hsl_calculation_for_you_two;
      HorizontalScrollView hslCalculationForYouTwo = ViewBindings.findChildViewById(rootView, id);
      if (hslCalculationForYouTwo == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only here, after all ten lookups succeed; a root of another
      // type gets a ClassCastException instead of the NullPointerException below.
      return new CalculationForYouBinding((LinearLayout) rootView, cardCharDasha, cardDasha,
          cardGemstone, cardKundli, cardManglik, cardNakshatra, cardRudraksha, cardYoginiDasha,
          hslCalculationForYouOne, hslCalculationForYouTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
