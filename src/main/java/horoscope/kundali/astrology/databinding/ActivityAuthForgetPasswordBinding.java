/*
 * Wraps the activity_auth_forget_password layout in a typed holder that exposes the root, an email
 * field, a progress bar and a text view. inflate builds the tree with the inflater, adds it to a
 * parent if asked, then calls bind. bind resolves each child by id in a fixed order and fails with
 * a NullPointerException naming the first one that is absent.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import horoscope.kundali.astrology.R;

public final class ActivityAuthForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast.
   */
  @NonNull
  public final LinearLayout activityForgetPassword;

  @NonNull
  public final TextInputEditText edtForgetEmailid;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtForgetPassword;

  private ActivityAuthForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityForgetPassword, @NonNull TextInputEditText edtForgetEmailid,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatTextView txtForgetPassword) {
    this.rootView = rootView;
    this.activityForgetPassword = activityForgetPassword;
    this.edtForgetEmailid = edtForgetEmailid;
    this.progressBar = progressBar;
    this.txtForgetPassword = txtForgetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_auth_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block by break means the view with the current id was not found.
    int id;
    missingId: {
      // The root itself becomes this field, so the layout root must be a LinearLayout or the cast
      // throws a ClassCastException.
      LinearLayout activityForgetPassword = (LinearLayout) rootView;

      // Lookups run in this order, so when several children are missing the error names
      // edt_forget_emailid first, then progressBar, then txt_forget_password.
      id = R.id.edt_forget_emailid;
      TextInputEditText edtForgetEmailid = ViewBindings.findChildViewById(rootView, id);
      if (edtForgetEmailid == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_forget_password;
      AppCompatTextView txtForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPassword == null) {
        break missingId;
      }

      return new ActivityAuthForgetPasswordBinding((LinearLayout) rootView,
          activityForgetPassword, edtForgetEmailid, progressBar, txtForgetPassword);
    }
    // Reached only by break. id holds the failed lookup, which is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
