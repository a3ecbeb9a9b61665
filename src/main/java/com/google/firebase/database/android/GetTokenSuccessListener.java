/*
 * Adapts a task success callback to the database token flow by casting the result to
 * GetTokenResult and passing it, with the held completion listener, to
 * AndroidAuthTokenProvider.deliverToken.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.AuthTokenProvider;

final class GetTokenSuccessListener implements OnSuccessListener {
  private final AuthTokenProvider.GetTokenCompletionListener listener;

  private GetTokenSuccessListener(AuthTokenProvider.GetTokenCompletionListener listener) {
    this.listener = listener;
  }

  public static OnSuccessListener create(AuthTokenProvider.GetTokenCompletionListener listener) {
    return new GetTokenSuccessListener(listener);
  }

  @Override
  public void onSuccess(Object result) {
    // A result of any other type throws ClassCastException here.
    AndroidAuthTokenProvider.deliverToken(listener, (GetTokenResult) result);
  }
}
