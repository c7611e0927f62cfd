/*
 * Holds typed references to the children of the dailog_lang_select layout: three check images,
 * three LinearLayout containers and four text views, all under a LinearLayout root. Both inflate
 * overloads create the view tree and hand it to bind, and bind can also wrap a tree that was
 * inflated elsewhere. bind looks up the ten IDs one by one in field order and constructs the
 * binding only when every one is present; otherwise it stops at the first gap and throws. The
 * fields are final, so a built binding keeps pointing at the same views.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class DailogLangSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgDistanceCheck;

  @NonNull
  public final AppCompatImageView imgEnglishCheck;

  @NonNull
  public final AppCompatImageView imgHindiCheck;

  /**
   * llDistance, llEnglish and llHindi have the same type as the root, but they are separate
   * children that bind finds by ID.
   */
  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llEnglish;

  @NonNull
  public final LinearLayout llHindi;

  @NonNull
  public final AppCompatTextView txtDistance;

  @NonNull
  public final AppCompatTextView txtEglish;

  @NonNull
  public final AppCompatTextView txtHindi;

  @NonNull
  public final AppCompatTextView txtOk;

  private DailogLangSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgDistanceCheck, @NonNull AppCompatImageView imgEnglishCheck,
      @NonNull AppCompatImageView imgHindiCheck, @NonNull LinearLayout llDistance,
      @NonNull LinearLayout llEnglish, @NonNull LinearLayout llHindi,
      @NonNull AppCompatTextView txtDistance, @NonNull AppCompatTextView txtEglish,
      @NonNull AppCompatTextView txtHindi, @NonNull AppCompatTextView txtOk) {
    this.rootView = rootView;
    this.imgDistanceCheck = imgDistanceCheck;
    this.imgEnglishCheck = imgEnglishCheck;
    this.imgHindiCheck = imgHindiCheck;
    this.llDistance = llDistance;
    this.llEnglish = llEnglish;
    this.llHindi = llHindi;
    this.txtDistance = txtDistance;
    this.txtEglish = txtEglish;
    this.txtHindi = txtHindi;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogLangSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root takes no layout parameters from a container; it must be attached
    // afterwards, for example with addView or setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogLangSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view and returning parent; root stays the
    // layout's top view, which bind expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.dailog_lang_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogLangSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block and skips the return, and the code after the block
    // reads id, so each lookup sets id before it searches. For example, with txtHindi absent, nine
    // IDs are tried, id ends as R.id.txtHindi, the exception names it, and txt_ok is never looked
    // up.
    missingId: {
      id = R.id.img_distance_check;
      AppCompatImageView imgDistanceCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceCheck == null) {
        break missingId;
      }

      id = R.id.img_english_check;
      AppCompatImageView imgEnglishCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgEnglishCheck == null) {
        break missingId;
      }

      id = R.id.img_hindi_check;
      AppCompatImageView imgHindiCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgHindiCheck == null) {
        break missingId;
      }

      id = R.id.llDistance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.llEnglish;
      LinearLayout llEnglish = ViewBindings.findChildViewById(rootView, id);
      if (llEnglish == null) {
        break missingId;
      }

      id = R.id.llHindi;
      LinearLayout llHindi = ViewBindings.findChildViewById(rootView, id);
      if (llHindi == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      AppCompatTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtEglish;
      AppCompatTextView txtEglish = ViewBindings.findChildViewById(rootView, id);
      if (txtEglish == null) {
        break missingId;
      }

      id = R.id.txtHindi;
      AppCompatTextView txtHindi = ViewBindings.findChildViewById(rootView, id);
      if (txtHindi == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      AppCompatTextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // The root's type is checked only here: a root that is not a LinearLayout passes every
      // lookup and then throws ClassCastException.
      return new DailogLangSelectBinding((LinearLayout) rootView, imgDistanceCheck,
          imgEnglishCheck, imgHindiCheck, llDistance, llEnglish, llHindi, txtDistance, txtEglish,
          txtHindi, txtOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
