// Stand-in for Firebase Authentication's GoogleAuthProvider (com.google.firebase.auth): turns a
// Google ID token into a credential for the FirebaseAuth stand-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
