/*
 * Maps the activity_auth_login layout onto a typed holder with email and password fields, a Google
 * sign-in button, a sign-up row, a progress bar and two text views. The static inflate methods
 * build the tree and funnel into bind, which checks each required child by id in turn. It returns
 * a holder only when all seven are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shobhitpuri.custombuttons.GoogleSignInButton;

import horoscope.kundali.astrology.R;

public final class ActivityAuthLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtPass;

  /**
   * A GoogleSignInButton from an external custom-buttons package, so the layout must declare that
   * class at img_google_sing_in.
   */
  @NonNull
  public final GoogleSignInButton imgGoogleSingIn;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtForgotPassword;

  @NonNull
  public final AppCompatTextView txtSignin;

  private ActivityAuthLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLogin, @NonNull AppCompatEditText edtEmail,
      @NonNull AppCompatEditText edtPass, @NonNull GoogleSignInButton imgGoogleSingIn,
      @NonNull LinearLayout llSignUp, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatTextView txtForgotPassword, @NonNull AppCompatTextView txtSignin) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.edtEmail = edtEmail;
    this.edtPass = edtPass;
    this.imgGoogleSingIn = imgGoogleSingIn;
    this.llSignUp = llSignUp;
    this.progressBar = progressBar;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignin = txtSignin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment happens below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
    // Leaving the block by break means the view with the current id was not found.
    int id;
    missingId: {
      // Casting the root up front means a root that is not a LinearLayout fails with a
      // ClassCastException before any child lookup.
      LinearLayout activityLogin = (LinearLayout) rootView;

      // Each step overwrites id before searching, so after a break id identifies exactly the child
      // that was absent. For example, a layout lacking edt_pass stops at the second step.
      id = R.id.edt_email;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_pass;
      AppCompatEditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.img_google_sing_in;
      GoogleSignInButton imgGoogleSingIn = ViewBindings.findChildViewById(rootView, id);
      if (imgGoogleSingIn == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      AppCompatTextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_signin;
      AppCompatTextView txtSignin = ViewBindings.findChildViewById(rootView, id);
      if (txtSignin == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and both rootView and activityLogin receive the
      // same root.
      return new ActivityAuthLoginBinding((LinearLayout) rootView, activityLogin, edtEmail, edtPass,
          imgGoogleSingIn, llSignUp, progressBar, txtForgotPassword, txtSignin);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
