// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase.firestore): reads and writes
// one document of the in-memory FirebaseFirestore stand-in. Objects are turned into field maps the
// way Gson serializes them; set with SetOptions.merge() merges nested maps field by field.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes one path of the shared in-memory store under its lock, turning data into field
 * maps through Gson, which reads an object's fields directly, unlike Firestore, which maps objects
 * through their public getters and fields.
 */
public class DocumentReference {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents.get(path);
            // The returned task is already complete, unlike Firestore, where get() completes
            // later, once the cache or server has been read.
            return Tasks.forResult(new DocumentSnapshot(stored == null ? null : copyMap(stored)));
        }
    }

    /** Replaces the whole document with the fields of data. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        Map<String, Object> fields = fieldsOf(data);
        synchronized (firestore) {
            firestore.documents.put(path, fields);
        }
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(), only the given fields change and a missing document is created. */
    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        Map<String, Object> fields = fieldsOf(data);
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents.get(path);
            if (stored == null) {
                firestore.documents.put(path, fields);
            } else {
                merge(stored, fields);
            }
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object old = target.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
            } else {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The document's fields from a map or an object, through Gson's tree (null fields kept as null). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> fieldsOf(Object data) {
        JsonElement tree = GSON.toJsonTree(data);
        if (!tree.isJsonObject()) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a custom class");
        }
        return (Map<String, Object>) valueOf(tree);
    }

    private static Object valueOf(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), valueOf(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(valueOf(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            Number number = primitive.getAsNumber();
            boolean whole = number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
            return whole ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(copyValue(item));
            }
            return copy;
        }
        return value;
    }
}
