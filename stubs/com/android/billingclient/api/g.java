// Stand-in for a billing library purchase: the sku that was bought.
package com.android.billingclient.api;

public class g {
    public final String sku;

    public g(String sku) {
        this.sku = sku;
    }
}
