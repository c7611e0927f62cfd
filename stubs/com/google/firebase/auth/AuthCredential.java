// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth): a credential
// the FirebaseAuth stand-in signs in with.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
