// Stand-in for a Realtime Database location: a slash-separated path in FirebaseDatabase's tree.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        String[] keys = path.split("/");
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            node.put(keys[keys.length - 1], value);
        }
    }

    /**
     * Answers inline in this stub; Firebase calls back later on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = database.root;
        synchronized (database) {
            for (String key : path.split("/")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(value));
    }
}
