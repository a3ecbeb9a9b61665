/*
 * Runnable that calls the one-argument AndroidAuthTokenProvider.notifyTokenChange for its listener
 * and, unlike TokenChangeResultTask, carries no token result.
 */
package com.google.firebase.database.android;

import com.google.firebase.database.core.AuthTokenProvider;

final class TokenChangeTask implements Runnable {
  private final AuthTokenProvider.TokenChangeListener listener;

  private TokenChangeTask(AuthTokenProvider.TokenChangeListener listener) {
    this.listener = listener;
  }

  public static Runnable create(AuthTokenProvider.TokenChangeListener listener) {
    return new TokenChangeTask(listener);
  }

  @Override
  public void run() {
    AndroidAuthTokenProvider.notifyTokenChange(listener);
  }
}
