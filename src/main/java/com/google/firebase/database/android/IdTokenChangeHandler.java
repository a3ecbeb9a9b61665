/*
 * Listens for ID token changes and forwards each result to
 * AndroidAuthTokenProvider.postTokenChange, together with the executor and listener captured at
 * creation, so that method decides which thread delivers the change.
 */
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.AuthTokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

final class IdTokenChangeHandler implements IdTokenListener {
  private final ExecutorService service;
  private final AuthTokenProvider.TokenChangeListener listener;

  private IdTokenChangeHandler(ExecutorService service, AuthTokenProvider.TokenChangeListener listener) {
    this.service = service;
    this.listener = listener;
  }

  /**
   * The factory is the only way to build one, since the constructor is private.
   */
  public static IdTokenListener create(ExecutorService service, AuthTokenProvider.TokenChangeListener listener) {
    return new IdTokenChangeHandler(service, listener);
  }

  @Override
  public void onIdTokenChanged(InternalTokenResult internalTokenResult) {
    AndroidAuthTokenProvider.postTokenChange(service, listener, internalTokenResult);
  }
}
