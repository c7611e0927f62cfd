// Stand-in for Cloud Firestore's DocumentSnapshot (com.google.firebase.firestore): a copy of one
// document of the in-memory FirebaseFirestore stand-in, read at get() time; toObject maps the
// fields onto a class the way Gson does.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class DocumentSnapshot {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : DocumentReference.copyMap(data);
    }

    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), valueType);
    }
}
