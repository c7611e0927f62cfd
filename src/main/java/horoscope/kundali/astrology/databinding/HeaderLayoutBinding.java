/*
 * Binds the header_layout layout, a LinearLayout root holding three AppCompatImageView children
 * and a title AppCompatTextView. inflate builds the tree and passes the root to bind. bind looks
 * up the four children by id, takes llHeaderMain from the root itself, and throws naming the first
 * missing id. Unlike the other fields, llHeaderMain and getRoot() return the same LinearLayout
 * object.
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

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView imgUserProfile;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout llHeaderMain;

  @NonNull
  public final AppCompatTextView txtHeaderTitle;

  private HeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBackArrow, @NonNull AppCompatImageView imgInfo,
      @NonNull AppCompatImageView imgUserProfile, @NonNull LinearLayout llHeaderMain,
      @NonNull AppCompatTextView txtHeaderTitle) {
    this.rootView = rootView;
    this.imgBackArrow = imgBackArrow;
    this.imgInfo = imgInfo;
    this.imgUserProfile = imgUserProfile;
    this.llHeaderMain = llHeaderMain;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value for bind; attaching happens only
    // afterwards, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_back_arrow;
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_user_profile;
      AppCompatImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      // No lookup is done for llHeaderMain: the root view is cast and used directly, so it can
      // never be reported missing, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llHeaderMain = (LinearLayout) rootView;

      // id is reset here, after the cast, so a missing title reports txt_header_title rather than
      // img_user_profile.
      id = R.id.txt_header_title;
      AppCompatTextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      return new HeaderLayoutBinding((LinearLayout) rootView, imgBackArrow, imgInfo, imgUserProfile,
          llHeaderMain, txtHeaderTitle);
    }
    // For example, if img_info is absent, id still holds R.id.img_info, and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
