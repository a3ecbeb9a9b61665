/*
 * Saves and reads one player record at users/<uid>. save remembers the uid and overwrites the
 * record with three fields. get reads the same path once and leaves the result in the public field
 * record, because the caller gets no callback.
 */
package com.fennotor.ads;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/** The player's record under users/<uid> in the Realtime Database. */
public class FirebaseDataStore {
    /**
     * This is shared by save and get. get reads the path of whatever uid the last save stored.
     */
    private static int uid;

    /** The record that get() read last; the game has no callback for it. */
    public static Object record;

    private static DatabaseReference userReference() {
        // The int uid becomes the child key as its decimal string, so uid 7 reads and writes
        // users/7.
        return FirebaseDatabase.getInstance().getReference("users").child(String.valueOf(uid));
    }

    public static void save(int uid, int fankui, String jinbi, String paihangbang) {
        FirebaseDataStore.uid = uid;
        Map<String, Object> values = new HashMap<>();
        values.put("fankui", fankui);
        values.put("jinbi", jinbi);
        values.put("paihangbang", paihangbang);
        // setValue replaces the whole node, so fields not in this map are removed from the stored
        // record.
        userReference().setValue(values);
    }

    public static void get() {
        userReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // This is set only when the one-shot read completes. Code reading record straight
                // after get() depends on that read having finished.
                record = snapshot.getValue();
                DebugLog.log("firebase data " + record);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                DebugLog.log("firebase read cancelled");
            }
        });
    }
}
