// Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase.firestore), which no
// registry here serves. A small working replacement: an in-memory document store, process-wide,
// keyed by "collection/document" paths.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Stored documents by path; each value is a field map holding only maps, lists, String, Long, Double, Boolean. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    @NonNull
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
