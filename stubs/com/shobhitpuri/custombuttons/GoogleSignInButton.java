// Stand-in for the custombuttons library's GoogleSignInButton (com.shobhitpuri.custombuttons),
// which no registry here serves: a plain button reading "Sign in with Google".
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class GoogleSignInButton extends AppCompatButton {
    public GoogleSignInButton(Context context) {
        this(context, null);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }
}
