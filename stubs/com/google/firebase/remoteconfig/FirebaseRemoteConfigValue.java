// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (com.google.firebase.remoteconfig):
// one parameter value of the FirebaseRemoteConfig stand-in.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
