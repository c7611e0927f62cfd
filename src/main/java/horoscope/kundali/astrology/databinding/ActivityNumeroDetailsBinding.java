/*
 * Gives typed access to the root LinearLayout, six CardView children and sixteen AppCompatTextView
 * children of the activity_numero_details layout. A caller gets an instance either from inflate,
 * which builds the tree and passes its root on, or from bind on a tree inflated elsewhere. bind
 * looks up all twenty-two children by id in a fixed order and calls the private constructor only
 * when every one exists. The fields are final and set once, so the references stay tied to that
 * one tree for the life of the instance.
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

public final class ActivityNumeroDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the method the ViewBinding interface demands.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each card and text field below holds the child whose id is the snake_case form of its name,
   * for example cardFastTiming from R.id.card_fast_timing.
   */
  @NonNull
  public final CardView cardFastTiming;

  @NonNull
  public final CardView cardFavLord;

  @NonNull
  public final CardView cardFavTime;

  @NonNull
  public final CardView cardGayatriMantra;

  @NonNull
  public final CardView cardPlaceVastu;

  @NonNull
  public final CardView cardRadicalNum;

  @NonNull
  public final AppCompatTextView txtBirthDate;

  @NonNull
  public final AppCompatTextView txtDestinyNum;

  @NonNull
  public final AppCompatTextView txtEvilNum;

  @NonNull
  public final AppCompatTextView txtFavColor;

  @NonNull
  public final AppCompatTextView txtFavDay;

  @NonNull
  public final AppCompatTextView txtFavGod;

  @NonNull
  public final AppCompatTextView txtFavMantra;

  @NonNull
  public final AppCompatTextView txtFavMetal;

  @NonNull
  public final AppCompatTextView txtFavStone;

  @NonNull
  public final AppCompatTextView txtFavSubStone;

  @NonNull
  public final AppCompatTextView txtFriendlyNum;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtNameNum;

  @NonNull
  public final AppCompatTextView txtNeutralNum;

  /**
   * txtRadicalNum and cardRadicalNum are separate views, looked up by txt_radical_num and
   * card_radical_num.
   */
  @NonNull
  public final AppCompatTextView txtRadicalNum;

  @NonNull
  public final AppCompatTextView txtRadicalRuler;

  private ActivityNumeroDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardFastTiming, @NonNull CardView cardFavLord,
      @NonNull CardView cardFavTime, @NonNull CardView cardGayatriMantra,
      @NonNull CardView cardPlaceVastu, @NonNull CardView cardRadicalNum,
      @NonNull AppCompatTextView txtBirthDate, @NonNull AppCompatTextView txtDestinyNum,
      @NonNull AppCompatTextView txtEvilNum, @NonNull AppCompatTextView txtFavColor,
      @NonNull AppCompatTextView txtFavDay, @NonNull AppCompatTextView txtFavGod,
      @NonNull AppCompatTextView txtFavMantra, @NonNull AppCompatTextView txtFavMetal,
      @NonNull AppCompatTextView txtFavStone, @NonNull AppCompatTextView txtFavSubStone,
      @NonNull AppCompatTextView txtFriendlyNum, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtNameNum, @NonNull AppCompatTextView txtNeutralNum,
      @NonNull AppCompatTextView txtRadicalNum, @NonNull AppCompatTextView txtRadicalRuler) {
    this.rootView = rootView;
    this.cardFastTiming = cardFastTiming;
    this.cardFavLord = cardFavLord;
    this.cardFavTime = cardFavTime;
    this.cardGayatriMantra = cardGayatriMantra;
    this.cardPlaceVastu = cardPlaceVastu;
    this.cardRadicalNum = cardRadicalNum;
    this.txtBirthDate = txtBirthDate;
    this.txtDestinyNum = txtDestinyNum;
    this.txtEvilNum = txtEvilNum;
    this.txtFavColor = txtFavColor;
    this.txtFavDay = txtFavDay;
    this.txtFavGod = txtFavGod;
    this.txtFavMantra = txtFavMantra;
    this.txtFavMetal = txtFavMetal;
    this.txtFavStone = txtFavStone;
    this.txtFavSubStone = txtFavSubStone;
    this.txtFriendlyNum = txtFriendlyNum;
    this.txtName = txtName;
    this.txtNameNum = txtNameNum;
    this.txtNeutralNum = txtNeutralNum;
    this.txtRadicalNum = txtRadicalNum;
    this.txtRadicalRuler = txtRadicalRuler;
  }

  /**
   * Returns the LinearLayout bind was given, the top of the tree that holds every referenced
   * child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root's layout_ attributes have no parent to apply to, so
   * whoever adds getRoot() to a container decides its layout params.
   */
  @NonNull
  public static ActivityNumeroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumeroDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by the addView call below instead, so
    // the parent still shapes the root's layout params either way.
    View root = inflater.inflate(R.layout.activity_numero_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumeroDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each check below breaks out of this block on the first null, so only one id is ever
    // reported: if card_fav_lord and txt_name were both absent, the message would name
    // card_fav_lord, because its lookup runs second and txt_name's runs eighteenth.
    missingId: {
      id = R.id.card_fast_timing;
      // The generic lookup is cast to CardView at this assignment, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view message.
      CardView cardFastTiming = ViewBindings.findChildViewById(rootView, id);
      if (cardFastTiming == null) {
        break missingId;
      }

      id = R.id.card_fav_lord;
      CardView cardFavLord = ViewBindings.findChildViewById(rootView, id);
      if (cardFavLord == null) {
        break missingId;
      }

      id = R.id.card_fav_time;
      CardView cardFavTime = ViewBindings.findChildViewById(rootView, id);
      if (cardFavTime == null) {
        break missingId;
      }

      id = R.id.card_gayatri_mantra;
      CardView cardGayatriMantra = ViewBindings.findChildViewById(rootView, id);
      if (cardGayatriMantra == null) {
        break missingId;
      }

      id = R.id.card_place_vastu;
      CardView cardPlaceVastu = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaceVastu == null) {
        break missingId;
      }

      id = R.id.card_radical_num;
      CardView cardRadicalNum = ViewBindings.findChildViewById(rootView, id);
      if (cardRadicalNum == null) {
        break missingId;
      }

      // The text views are checked after the six cards, each group in the order of its fields.
      id = R.id.txt_birth_date;
      AppCompatTextView txtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDate == null) {
        break missingId;
      }

      id = R.id.txt_destiny_num;
      AppCompatTextView txtDestinyNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinyNum == null) {
        break missingId;
      }

      id = R.id.txt_evil_num;
      AppCompatTextView txtEvilNum = ViewBindings.findChildViewById(rootView, id);
      if (txtEvilNum == null) {
        break missingId;
      }

      id = R.id.txt_fav_color;
      AppCompatTextView txtFavColor = ViewBindings.findChildViewById(rootView, id);
      if (txtFavColor == null) {
        break missingId;
      }

      id = R.id.txt_fav_day;
      AppCompatTextView txtFavDay = ViewBindings.findChildViewById(rootView, id);
      if (txtFavDay == null) {
        break missingId;
      }

      id = R.id.txt_fav_god;
      AppCompatTextView txtFavGod = ViewBindings.findChildViewById(rootView, id);
      if (txtFavGod == null) {
        break missingId;
      }

      id = R.id.txt_fav_mantra;
      AppCompatTextView txtFavMantra = ViewBindings.findChildViewById(rootView, id);
      if (txtFavMantra == null) {
        break missingId;
      }

      id = R.id.txt_fav_metal;
      AppCompatTextView txtFavMetal = ViewBindings.findChildViewById(rootView, id);
      if (txtFavMetal == null) {
        break missingId;
      }

      id = R.id.txt_fav_stone;
      AppCompatTextView txtFavStone = ViewBindings.findChildViewById(rootView, id);
      if (txtFavStone == null) {
        break missingId;
      }

      id = R.id.txt_fav_sub_stone;
      AppCompatTextView txtFavSubStone = ViewBindings.findChildViewById(rootView, id);
      if (txtFavSubStone == null) {
        break missingId;
      }

      id = R.id.txt_friendly_num;
      AppCompatTextView txtFriendlyNum = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendlyNum == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_num;
      AppCompatTextView txtNameNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNameNum == null) {
        break missingId;
      }

      id = R.id.txt_neutral_num;
      AppCompatTextView txtNeutralNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNeutralNum == null) {
        break missingId;
      }

      id = R.id.txt_radical_num;
      AppCompatTextView txtRadicalNum = ViewBindings.findChildViewById(rootView, id);
      if (txtRadicalNum == null) {
        break missingId;
      }

      id = R.id.txt_radical_ruler;
      AppCompatTextView txtRadicalRuler = ViewBindings.findChildViewById(rootView, id);
      if (txtRadicalRuler == null) {
        break missingId;
      }

      // Reached only when all lookups passed; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ActivityNumeroDetailsBinding((LinearLayout) rootView, cardFastTiming, cardFavLord,
          cardFavTime, cardGayatriMantra, cardPlaceVastu, cardRadicalNum, txtBirthDate,
          txtDestinyNum, txtEvilNum, txtFavColor, txtFavDay, txtFavGod, txtFavMantra, txtFavMetal,
          txtFavStone, txtFavSubStone, txtFriendlyNum, txtName, txtNameNum, txtNeutralNum,
          txtRadicalNum, txtRadicalRuler);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a name of the form package:id/card_fav_lord for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
