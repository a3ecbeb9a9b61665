package com.google.firebase.database.android;

import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.AuthTokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

final class AndroidAuthTokenProvider$1 {
  static void access$3200(AuthTokenProvider.GetTokenCompletionListener listener, GetTokenResult result) {
    listener.onSuccess(result.getToken());
  }

  static void access$3400(
      ExecutorService service, AuthTokenProvider.TokenChangeListener listener, InternalTokenResult result) {
    service.execute(TokenChangeResultTask.create(listener, result));
  }

  static void access$3500(AuthTokenProvider.TokenChangeListener listener, InternalTokenResult result) {
    listener.onTokenChange(result.getToken());
  }
}
