// Stand-in for Cloud Firestore's SetOptions (com.google.firebase.firestore): tells the
// DocumentReference stand-in to merge a write into the stored document instead of replacing it.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    @NonNull
    public static SetOptions merge() {
        return MERGE;
    }
}
