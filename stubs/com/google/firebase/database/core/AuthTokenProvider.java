// Stand-in for the Realtime Database's auth token provider: its two listener types.
package com.google.firebase.database.core;

public interface AuthTokenProvider {
    interface GetTokenCompletionListener {
        void onSuccess(String token);
    }

    interface TokenChangeListener {
        void onTokenChange(String token);

        void onTokenChange();
    }
}
