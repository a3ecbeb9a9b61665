/*
 * Runnable that carries one token change result to AndroidAuthTokenProvider.notifyTokenChange for
 * the held listener, so the notification can be queued on an executor instead of made in place.
 */
package com.google.firebase.database.android;

import com.google.firebase.database.core.AuthTokenProvider;
import com.google.firebase.internal.InternalTokenResult;

final class TokenChangeResultTask implements Runnable {
  private final AuthTokenProvider.TokenChangeListener listener;
  private final InternalTokenResult result;

  private TokenChangeResultTask(AuthTokenProvider.TokenChangeListener listener, InternalTokenResult result) {
    this.listener = listener;
    this.result = result;
  }

  public static Runnable create(AuthTokenProvider.TokenChangeListener listener, InternalTokenResult result) {
    return new TokenChangeResultTask(listener, result);
  }

  @Override
  public void run() {
    AndroidAuthTokenProvider.notifyTokenChange(listener, result);
  }
}
