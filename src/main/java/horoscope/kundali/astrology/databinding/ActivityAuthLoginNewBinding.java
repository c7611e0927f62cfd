/*
 * Binds the activity_auth_login_new layout to a typed holder with the same set of views as the
 * other login binding, but with TextInputEditText for email and password. inflate produces the
 * tree and passes it to bind. bind resolves seven children by id in order and builds the holder,
 * or throws a NullPointerException naming the first id it could not find.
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
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import horoscope.kundali.astrology.R;

public final class ActivityAuthLoginNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root view again under a second name; it is not a separate child.
     */
    @NonNull
    public final LinearLayout activityLogin;

    /**
     * Typed as TextInputEditText, so a layout declaring a plain EditText at edt_email would fail
     * at the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final TextInputEditText edtEmail;

    @NonNull
    public final TextInputEditText edtPass;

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

    private ActivityAuthLoginNewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityLogin, @NonNull TextInputEditText edtEmail,
            @NonNull TextInputEditText edtPass, @NonNull GoogleSignInButton imgGoogleSingIn,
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
    public static ActivityAuthLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthLoginNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. When it is true, the root is added
        // after inflation, which throws if parent is null.
        View root = inflater.inflate(R.layout.activity_auth_login_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthLoginNewBinding bind(@NonNull View rootView) {
        // Leaving the block by break means the view with the current id was not found.
        int id;
        missingId: {
            // Requires a LinearLayout root; any other root type throws a ClassCastException here,
            // before the children are checked.
            LinearLayout activityLogin = (LinearLayout) rootView;

            // Order matters only for the error. If edt_email and txt_signin are both absent, the
            // first break happens here and the message names edt_email.
            id = R.id.edt_email;
            TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edt_pass;
            TextInputEditText edtPass = ViewBindings.findChildViewById(rootView, id);
            if (edtPass == null) {
                break missingId;
            }

            // GoogleSignInButton comes from an external custom-buttons package, so the layout
            // needs that exact class at img_google_sing_in.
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

            // Reached only when all seven lookups succeeded. rootView is passed twice, as the root
            // and as activityLogin.
            return new ActivityAuthLoginNewBinding((LinearLayout) rootView, activityLogin, edtEmail,
                    edtPass, imgGoogleSingIn, llSignUp, progressBar, txtForgotPassword, txtSignin);
        }
        // Only the break path arrives here, with id naming the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
