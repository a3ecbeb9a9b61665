// Stand-in for a billing library purchase.
package com.android.billingclient.api;

public class g {
}
