/*
 * Gives typed access to the raw_lalkitab_horoscope layout: a CardView and two AppCompatTextViews
 * under a LinearLayout root. Both inflate overloads end in bind, so every path to an instance goes
 * through the same id checks. The binding keeps no state beyond these four references, which are
 * assigned once and shared with whoever holds the binding.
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

public final class RawLalkitabHoroscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardKundli;

  @NonNull
  public final AppCompatTextView txtPlanets;

  @NonNull
  public final AppCompatTextView txtSignName;

  private RawLalkitabHoroscopeBinding(@NonNull LinearLayout rootView, @NonNull CardView cardKundli,
      @NonNull AppCompatTextView txtPlanets, @NonNull AppCompatTextView txtSignName) {
    this.rootView = rootView;
    this.cardKundli = cardKundli;
    this.txtPlanets = txtPlanets;
    this.txtSignName = txtSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawLalkitabHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawLalkitabHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource and the ids checked in bind must stay in step. Removing or renaming
    // card_kundli, txt_planets or txt_sign_name in the layout makes every inflate call throw.
    View root = inflater.inflate(R.layout.raw_lalkitab_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawLalkitabHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run top to bottom and stop at the first null, so a failure reports only
    // one missing view even when several are absent.
    missingId: {
      id = R.id.card_kundli;
      CardView cardKundli = ViewBindings.findChildViewById(rootView, id);
      if (cardKundli == null) {
        break missingId;
      }

      id = R.id.txt_planets;
      AppCompatTextView txtPlanets = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanets == null) {
        break missingId;
      }

      id = R.id.txt_sign_name;
      AppCompatTextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      return new RawLalkitabHoroscopeBinding((LinearLayout) rootView, cardKundli, txtPlanets,
          txtSignName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
