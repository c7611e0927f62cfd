/*
 * Binds the activity_auth_register layout into a typed holder with five text input fields for
 * names, email, password and its confirmation, plus a progress bar and a text view. inflate
 * creates the tree and forwards it to bind. bind looks up the seven children by id one after
 * another and either builds the holder or throws a NullPointerException for the first missing id.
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

public final class ActivityAuthRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final TextInputEditText edtConfPass;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtPass;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtCreate;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * constructed.
   */
  private ActivityAuthRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLogin, @NonNull TextInputEditText edtConfPass,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtFirstName,
      @NonNull TextInputEditText edtLastName, @NonNull TextInputEditText edtPass,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView txtCreate) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.edtConfPass = edtConfPass;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPass = edtPass;
    this.progressBar = progressBar;
    this.txtCreate = txtCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The manual addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthRegisterBinding bind(@NonNull View rootView) {
    // Leaving the block by break means the view with the current id was not found.
    int id;
    missingId: {
      // This cast is the root-type check: a root other than a LinearLayout throws a
      // ClassCastException before any lookup.
      LinearLayout activityLogin = (LinearLayout) rootView;

      // Lookups go in alphabetical order of id, from edt_conf_pass through txt_create. So if both
      // edt_conf_pass and edt_pass are absent, the message names edt_conf_pass.
      id = R.id.edt_conf_pass;
      TextInputEditText edtConfPass = ViewBindings.findChildViewById(rootView, id);
      if (edtConfPass == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_pass;
      TextInputEditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_create;
      AppCompatTextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      // All seven children were found, and rootView fills both the root slot and the activityLogin
      // slot.
      return new ActivityAuthRegisterBinding((LinearLayout) rootView, activityLogin, edtConfPass,
          edtEmail, edtFirstName, edtLastName, edtPass, progressBar, txtCreate);
    }
    // Reached only via break, with id still set to the failing lookup. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
