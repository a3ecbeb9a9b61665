// Stand-in for Firebase Remote Config: the values a test publishes play the server's part; a fetch
// activates them, and fails while nothing is published.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private static Map<String, Long> published;
    private final Map<String, Long> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Called by tests only: the values the server holds, or null when it can't be reached. */
    public static void publish(Map<String, Long> values) {
        published = values;
    }

    /**
     * Copies the published values on every call in this stub; Remote Config throttles fetches,
     * serving cached values within its minimum fetch interval.
     */
    public Task<Boolean> fetchAndActivate() {
        if (published == null) {
            return new Task<>(false);
        }
        active.clear();
        active.putAll(published);
        return new Task<>(true);
    }

    public long getLong(String key) {
        Long value = active.get(key);
        return value == null ? 0 : value;
    }
}
