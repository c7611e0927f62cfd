/*
 * Wraps the root LinearLayout and four text views of the activity_numero_details_api layout in
 * final fields, so callers use them without repeated lookups. Both inflate overloads build the
 * tree and hand its root to bind, and only bind calls the constructor, so every instance has all
 * five references set.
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

public final class ActivityNumeroDetailsApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtNum;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * Private so that an instance exists only after bind has found every child; no field is ever
   * left null.
   */
  private ActivityNumeroDetailsApiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtDesc, @NonNull AppCompatTextView txtNum,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtUserName) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtNum = txtNum;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumeroDetailsApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumeroDetailsApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become layout params for it, while false
    // defers attaching to the step below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_numero_details_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumeroDetailsApiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves this labelled block, skipping the return and reaching the throw with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.txt_desc;
      AppCompatTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_num;
      AppCompatTextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ActivityNumeroDetailsApiBinding((LinearLayout) rootView, txtDesc, txtNum,
          txtTitle, txtUserName);
    }
    // Turns the int id into a readable name of the form package:id/txt_num for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
