/*
 * Gives typed access to the views of the others_modules layout: a LinearLayout root, two CardViews
 * and one AppCompatImageView. Callers get an instance from inflate, which builds the layout and
 * hands the new root to bind, or from bind directly on a view already inflated from this layout.
 * bind resolves every required child before construction, so an instance only exists with all
 * three references set, and they never change afterwards.
 */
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

public final class OthersModulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardDailyPanchang;

  @NonNull
  public final CardView cardMakeMatching;

  @NonNull
  public final AppCompatImageView imageNewLalKitab;

  private OthersModulesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardDailyPanchang, @NonNull CardView cardMakeMatching,
      @NonNull AppCompatImageView imageNewLalKitab) {
    this.rootView = rootView;
    this.cardDailyPanchang = cardDailyPanchang;
    this.cardMakeMatching = cardMakeMatching;
    this.imageNewLalKitab = imageNewLalKitab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersModulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is always false, so the inflater can apply the parent's
    // layout parameters to the root without adding it. The addView below attaches it only when
    // asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.others_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersModulesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view leaves this block with id still
    // naming it. For example, if card_make_matching is absent, image_new_lal_kitab is never
    // searched and the message names card_make_matching.
    missingId: {
      id = R.id.card_daily_panchang;
      CardView cardDailyPanchang = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyPanchang == null) {
        break missingId;
      }

      id = R.id.card_make_matching;
      CardView cardMakeMatching = ViewBindings.findChildViewById(rootView, id);
      if (cardMakeMatching == null) {
        break missingId;
      }

      id = R.id.image_new_lal_kitab;
      AppCompatImageView imageNewLalKitab = ViewBindings.findChildViewById(rootView, id);
      if (imageNewLalKitab == null) {
        break missingId;
      }

      return new OthersModulesBinding((LinearLayout) rootView, cardDailyPanchang, cardMakeMatching,
          imageNewLalKitab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
