// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase.auth), which no registry
// here serves. A plain sign-in service: accounts live in this process's memory, passwords are
// checked, and every result comes back as a completed Task from play-services-tasks.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps accounts in one process-wide map that empties when the process ends, and returns every
 * Task already complete, unlike Firebase, which keeps accounts on its servers and completes tasks
 * only after a network call.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final int MINIMUM_PASSWORD_LENGTH = 6;

    /** Accounts by their normalized key: the lower-cased email, or "google:" and the token subject. */
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (email == null || email.trim().isEmpty() || password == null) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            // These failures are plain Exceptions that carry Firebase's messages, whereas Firebase
            // fails such tasks with FirebaseAuthException subclasses, so code that checks the
            // exception type or error code sees none here.
            return Tasks.forException(new Exception("The email address is badly formatted."));
        }
        String key = emailKey(email);
        if (accounts.containsKey(key)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        if (password.length() < MINIMUM_PASSWORD_LENGTH) {
            return Tasks.forException(new Exception(
                    "The given password is invalid. [ Password should be at least " + MINIMUM_PASSWORD_LENGTH + " characters ]"));
        }
        FirebaseUser user = new FirebaseUser(this, key, newUid(), email.trim(), password);
        accounts.put(key, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        FirebaseUser user = email == null ? null : accounts.get(emailKey(email));
        if (user == null) {
            return Tasks.forException(new Exception(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * Signs in with a Google credential. The ID token is a JWT whose payload names the Google account
     * (sub, email, name, picture); the first sign-in of that account creates it, already verified.
     */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        // Only the token's payload is decoded here, with neither signature, audience nor expiry
        // checked, whereas Firebase verifies the Google ID token before signing in.
        JsonObject claims = credential == null ? null : tokenClaims(credential.idToken);
        if (claims == null || !claims.has("sub")) {
            return Tasks.forException(new Exception("The supplied auth credential is malformed or has expired."));
        }
        String key = "google:" + claims.get("sub").getAsString();
        FirebaseUser user = accounts.get(key);
        if (user == null) {
            String email = claims.has("email") ? claims.get("email").getAsString() : null;
            user = new FirebaseUser(this, key, newUid(), email, null);
            user.emailVerified = true;
            if (claims.has("name")) {
                user.displayName = claims.get("name").getAsString();
            }
            if (claims.has("picture")) {
                user.photoUrl = android.net.Uri.parse(claims.get("picture").getAsString());
            }
            accounts.put(key, user);
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** There is no mail here: the reset succeeds for a known email and fails for an unknown one. */
    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (email == null || !accounts.containsKey(emailKey(email))) {
            return Tasks.forException(new Exception(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        if (accounts.get(user.accountKey) != user) {
            return Tasks.forException(new Exception(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        accounts.remove(user.accountKey);
        if (currentUser == user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    private static String emailKey(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static JsonObject tokenClaims(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
