// Stand-in for the billing helper: there is no store here, so every purchase comes back unpaid
// (d.a(int) with the user-cancelled code), unless a test's own call pays the next one.
package com.android.vending.billing;

import android.app.Activity;

import com.android.billingclient.api.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    public interface d {
        void a(List<g> purchases);

        void a(int resultCode);

        void a();
    }

    static final int USER_CANCELED = 1;
    private static final a_2 instance = new a_2();
    private final List<g> owned = new ArrayList<>();
    private d listener;
    private boolean payNext;

    public static a_2 a() {
        return instance;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Called by tests only: the next purchase is paid. */
    public void payNextPurchase() {
        payNext = true;
    }

    public void a(Activity activity, String sku) {
        if (!payNext) {
            listener.a(USER_CANCELED);
            return;
        }
        payNext = false;
        g purchase = new g();
        synchronized (owned) {
            owned.add(purchase);
        }
        listener.a(Collections.singletonList(purchase));
    }

    public int h() {
        synchronized (owned) {
            return owned.size();
        }
    }
}
