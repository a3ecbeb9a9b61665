/*
 * Small static helpers that pass Firebase auth tokens on to database token listeners. deliverToken
 * and both notifyTokenChange overloads call the listener on the caller's thread. postTokenChange
 * instead hands a task to the given executor.
 */
package com.google.firebase.database.android;

import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.AuthTokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

final class AndroidAuthTokenProvider {
  static void deliverToken(AuthTokenProvider.GetTokenCompletionListener listener, GetTokenResult result) {
    listener.onSuccess(result.getToken());
  }

  static void postTokenChange(
      ExecutorService service, AuthTokenProvider.TokenChangeListener listener, InternalTokenResult result) {
    // The listener runs later on the executor's thread, so the caller returns before it is
    // notified.
    service.execute(TokenChangeResultTask.create(listener, result));
  }

  static void notifyTokenChange(AuthTokenProvider.TokenChangeListener listener, InternalTokenResult result) {
    listener.onTokenChange(result.getToken());
  }

  static void notifyTokenChange(AuthTokenProvider.TokenChangeListener listener) {
    listener.onTokenChange();
  }
}
