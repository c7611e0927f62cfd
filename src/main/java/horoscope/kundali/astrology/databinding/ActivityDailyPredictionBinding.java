/*
 * Binds the activity_daily_prediction layout to typed references. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up nine AppCompatTextView children by
 * id and wraps them, with the LinearLayout root, in one immutable object. Callers either inflate a
 * fresh tree or call bind on a tree that already exists, then read the public fields. Instances
 * share no state; each one only holds the views found when it was built.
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

public final class ActivityDailyPredictionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtBirthMoonNakshatra;

  @NonNull
  public final AppCompatTextView txtBirthMoonSign;

  @NonNull
  public final AppCompatTextView txtEmotions;

  @NonNull
  public final AppCompatTextView txtHealth;

  @NonNull
  public final AppCompatTextView txtLuck;

  @NonNull
  public final AppCompatTextView txtPersonalLife;

  @NonNull
  public final AppCompatTextView txtPredictionDate;

  @NonNull
  public final AppCompatTextView txtProfession;

  @NonNull
  public final AppCompatTextView txtTravel;

  /**
   * Private so that bind is the only way to build an instance, which means every field refers to a
   * view that was actually found in the tree.
   */
  private ActivityDailyPredictionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtBirthMoonNakshatra,
      @NonNull AppCompatTextView txtBirthMoonSign, @NonNull AppCompatTextView txtEmotions,
      @NonNull AppCompatTextView txtHealth, @NonNull AppCompatTextView txtLuck,
      @NonNull AppCompatTextView txtPersonalLife, @NonNull AppCompatTextView txtPredictionDate,
      @NonNull AppCompatTextView txtProfession, @NonNull AppCompatTextView txtTravel) {
    this.rootView = rootView;
    this.txtBirthMoonNakshatra = txtBirthMoonNakshatra;
    this.txtBirthMoonSign = txtBirthMoonSign;
    this.txtEmotions = txtEmotions;
    this.txtHealth = txtHealth;
    this.txtLuck = txtLuck;
    this.txtPersonalLife = txtPersonalLife;
    this.txtPredictionDate = txtPredictionDate;
    this.txtProfession = txtProfession;
    this.txtTravel = txtTravel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent and no attachment, so the caller is responsible for
    // placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the inflater returns the layout's own root, not the parent, which is the view
    // bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_daily_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPredictionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id of the missing
    // view, so lookups after the first failure are never tried. For example, if txt_emotions is
    // absent, the first two lookups succeed, id becomes R.id.txt_emotions, and control jumps
    // straight to the error path.
    missingId: {
      id = R.id.txt_birth_moon_nakshatra;
      AppCompatTextView txtBirthMoonNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthMoonNakshatra == null) {
        break missingId;
      }

      id = R.id.txt_birth_moon_sign;
      AppCompatTextView txtBirthMoonSign = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthMoonSign == null) {
        break missingId;
      }

      id = R.id.txt_emotions;
      AppCompatTextView txtEmotions = ViewBindings.findChildViewById(rootView, id);
      if (txtEmotions == null) {
        break missingId;
      }

      id = R.id.txt_health;
      AppCompatTextView txtHealth = ViewBindings.findChildViewById(rootView, id);
      if (txtHealth == null) {
        break missingId;
      }

      id = R.id.txt_luck;
      AppCompatTextView txtLuck = ViewBindings.findChildViewById(rootView, id);
      if (txtLuck == null) {
        break missingId;
      }

      id = R.id.txt_personal_life;
      AppCompatTextView txtPersonalLife = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalLife == null) {
        break missingId;
      }

      id = R.id.txt_prediction_date;
      AppCompatTextView txtPredictionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPredictionDate == null) {
        break missingId;
      }

      id = R.id.txt_profession;
      AppCompatTextView txtProfession = ViewBindings.findChildViewById(rootView, id);
      if (txtProfession == null) {
        break missingId;
      }

      id = R.id.txt_travel;
      AppCompatTextView txtTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtTravel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDailyPredictionBinding((LinearLayout) rootView, txtBirthMoonNakshatra,
          txtBirthMoonSign, txtEmotions, txtHealth, txtLuck, txtPersonalLife, txtPredictionDate,
          txtProfession, txtTravel);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
