/*
 * Checks how GooglePayController answers the scripts for each outcome of c_2. Each test sets c_2's
 * connection failures and its next billing-flow outcome before making the call. A product query
 * runs a billing flow, and its outcome turns into buySuccess, buyCancel or buyFailed, or into
 * nothing for a pending purchase.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import org.junit.Test;

import java.util.List;

import j.c_2;

public class GooglePayControllerTest extends JobTest {
    private final GooglePayController pay = GooglePayController.getInstance();

    @Test
    public void connectionRetriesFiveTimesThenWaitsForTheNextQuery() {
        // Six failures cover the first connection and all five retries, so the connection that the
        // query then asks for succeeds; that query only reconnects and sends no script.
        c_2.failConnections(6, 2);
        start();
        assertFalse(pay.isConnectionEstablished);
        assertEquals(5, pay.countNumber);

        AppActivity.queryProduct("gem_pack");
        idle();
        assertTrue(pay.isConnectionEstablished);
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void unpaidFlowIsCancelled() {
        start();
        AppActivity.queryProduct("gem_pack");
        idle();
        // With no outcome set, c_2 answers the flow as user cancelled, which gives buyCancel with
        // two empty strings.
        assertEquals(List.of("GlobalInterface.buyCancel('gem_pack', '', '')"), scripts());
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        start();
        c_2.setFlowOutcome(0, 1);
        AppActivity.queryProduct("gem_pack");
        idle();
        assertEquals(1, scripts().size());
        assertTrue(scripts().get(0).startsWith("GlobalInterface.buySuccess('gem_pack', 'GPA."));
        assertTrue(scripts().get(0).endsWith("\"}', '')"));
        // The paid purchase was consumed, so nothing stays owned; the report carries its order id
        // and its JSON.
        assertTrue(c_2.owned("inapp").isEmpty());
    }

    @Test
    public void pendingUnspecifiedAndErrorOutcomes() {
        start();
        c_2.setFlowOutcome(0, 2);
        AppActivity.queryProduct("gem_pack");
        idle();
        assertTrue(scripts().isEmpty());

        c_2.setFlowOutcome(0, 0);
        AppActivity.queryProduct("gem_pack");
        idle();
        // A purchase in state 0 fails with the purchase's JSON in place of a response code.
        assertTrue(scripts().remove(0).startsWith("GlobalInterface.buyFailed('gem_pack', '{"));

        c_2.setFlowOutcome(4, 0);
        AppActivity.queryProduct("gem_pack");
        idle();
        assertEquals(List.of("GlobalInterface.buyFailed('gem_pack', '4', '')"), scripts());
        scripts().clear();

        c_2.setFlowOutcome(6, 0);
        c_2.failConnections(6, 2); // the reconnection that the error asks for fails
        AppActivity.queryProduct("gem_pack");
        idle();
        assertEquals(List.of("GlobalInterface.buyFailed('gem_pack', '6', '')"), scripts());
        assertFalse(pay.isConnectionEstablished);
    }

    @Test
    public void restoreConsumesOwnedPurchases() {
        start();
        c_2.owned("inapp").add(new Purchase("GPA.1", "gem_pack", 1, "token-restore"));
        AppActivity.queryPurchaseTransactions();
        idle();
        assertEquals(1, scripts().size());
        assertTrue(scripts().get(0).startsWith("GlobalInterface.buySuccess('gem_pack', 'GPA.1', '{"));
        assertTrue(c_2.owned("inapp").isEmpty());
    }
}
