// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth): the result of a
// sign-in or account creation of the FirebaseAuth stand-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    @Nullable
    public FirebaseUser getUser() {
        return user;
    }
}
