// Stand-in for the store billing library's purchase (the store is not rebuilt), under the names that
// the app calls: order id a(), products c(), state d() (0 unspecified, 1 purchased, 2 pending), token e().
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String orderId;
    private final String productId;
    private final int purchaseState;
    private final String purchaseToken;

    /**
     * The billing library builds a purchase from its JSON and signature; this stub takes the four
     * fields directly.
     */
    public Purchase(String orderId, String productId, int purchaseState, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public String a() {
        return orderId;
    }

    public List<String> c() {
        return Collections.singletonList(productId);
    }

    public int d() {
        return purchaseState;
    }

    public String e() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId + "\",\"purchaseState\":"
                + purchaseState + ",\"purchaseToken\":\"" + purchaseToken + "\"}";
    }
}
