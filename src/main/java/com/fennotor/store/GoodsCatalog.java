/*
 * Fixed catalog of sellable goods, addressed by list position.
 */
package com.fennotor.store;

import com.fennotor.model.PurchaseItem;

import java.util.Arrays;
import java.util.List;

/** The goods buyGoods sells; the index is the game's "where". The skus are placeholders. */
public class GoodsCatalog {
    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw. Index 3 is the only "subs"
     * item.
     */
    public static final List<PurchaseItem> items = Arrays.asList(
            new PurchaseItem("coins_small", "inapp"),
            new PurchaseItem("coins_large", "inapp"),
            new PurchaseItem("remove_ads", "inapp"),
            new PurchaseItem("vip_monthly", "subs"));
}
