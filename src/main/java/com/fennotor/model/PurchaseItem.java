/*
 * Immutable pair of a store sku and its product type.
 */
package com.fennotor.model;

public class PurchaseItem {
    private final String sku;
    private final String type;

    public PurchaseItem(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    /** "inapp" or "subs". */
    public String getType() {
        return type;
    }
}
