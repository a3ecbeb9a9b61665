/*
 * Tests that the token helper factories pass tokens to their listeners. A token success goes to
 * the completion listener, and a changed ID token reaches onTokenChange(String) through the
 * executor. The task form calls the no-argument onTokenChange.
 */
package com.google.firebase.database.android;

import static org.junit.Assert.assertEquals;

import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.AuthTokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AuthTokenHelpersTest {
    private final List<String> heard = new ArrayList<>();

    private final AuthTokenProvider.TokenChangeListener changes = new AuthTokenProvider.TokenChangeListener() {
        @Override
        public void onTokenChange(String token) {
            heard.add("change " + token);
        }

        @Override
        public void onTokenChange() {
            heard.add("change");
        }
    };

    @Test
    public void tokensReachTheirListeners() throws Exception {
        GetTokenSuccessListener.create(token -> heard.add("got " + token)).onSuccess(new GetTokenResult("t1"));

        ExecutorService executor = Executors.newSingleThreadExecutor();
        IdTokenChangeHandler.create(executor, changes).onIdTokenChanged(new InternalTokenResult("t2"));
        // shutdown plus awaitTermination waits for the queued notification to run before the list
        // is checked.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);

        TokenChangeTask.create(changes).run();
        // The order holds because each step finished before the next began.
        assertEquals(Arrays.asList("got t1", "change t2", "change"), heard);
    }
}
