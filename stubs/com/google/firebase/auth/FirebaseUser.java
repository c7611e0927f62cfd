// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth): one in-memory
// account of the FirebaseAuth stand-in. There is no mail here, so sending the verification mail
// marks the account verified.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    final String accountKey;
    final String password;
    private final String uid;
    private final String email;
    String displayName;
    Uri photoUrl;
    boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String accountKey, String uid, String email, String password) {
        this.auth = auth;
        this.accountKey = accountKey;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public synchronized String getDisplayName() {
        return displayName;
    }

    @Nullable
    public synchronized Uri getPhotoUrl() {
        return photoUrl;
    }

    public synchronized boolean isEmailVerified() {
        return emailVerified;
    }

    @NonNull
    public synchronized Task<Void> sendEmailVerification() {
        emailVerified = true;
        return Tasks.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        if (request.displayNameSet) {
            displayName = request.displayName;
        }
        return Tasks.forResult(null);
    }

    /** Removes the account; when it is the signed-in one, signs out too. */
    @NonNull
    public Task<Void> delete() {
        return auth.delete(this);
    }
}
