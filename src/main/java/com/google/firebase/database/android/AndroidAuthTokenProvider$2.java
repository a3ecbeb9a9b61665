package com.google.firebase.database.android;

import com.google.firebase.database.core.AuthTokenProvider;

final class AndroidAuthTokenProvider$2 {
  static void access$3200(AuthTokenProvider.TokenChangeListener listener) {
    listener.onTokenChange();
  }
}
