/*
 * Static lookup from an event name to its Adjust event token, filled once when the class loads.
 * FennoTorSdkTest shows purchase resolving to TOKEN9 and level_up to TOKEN2.
 */
package com.fennotor.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Adjust event tokens for the event names the game passes to addAdjustEvent. The tokens are
 * placeholders; each is replaced by the token made in the Adjust dashboard.
 */
public class AdjustTokenMap {
    /**
     * This is a public, mutable HashMap: any caller may add or replace entries, and a name with no
     * entry gets null from get.
     */
    public static final Map<String, String> tokens = new HashMap<>();

    static {
        tokens.put("earn_virtual_currency", "TOKEN1");
        tokens.put("level_up", "TOKEN2");
        tokens.put("post_score", "TOKEN3");
        tokens.put("select_content", "TOKEN4");
        tokens.put("spend_virtual_currency", "TOKEN5");
        tokens.put("tutorial_begin", "TOKEN6");
        tokens.put("tutorial_complete", "TOKEN7");
        tokens.put("unlock_achievement", "TOKEN8");
        tokens.put("purchase", "TOKEN9");
    }
}
