// Stand-in for the store billing library's client (the store is not rebuilt), under the names that the app
// calls. It answers on Android's main thread. Connections succeed and a billing flow answers unpaid (user
// cancelled) unless a test's own call says otherwise; a paid purchase stays owned until it is consumed.
package j;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static int failingConnections = 0;
    private static int connectionError = 0;
    private static int flowResponse = 1; // USER_CANCELED
    private static int flowPurchaseState = 0;
    private static int orders = 0;

    private final p_2 purchasesListener;
    private boolean ready = false;

    private c_2(p_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder f(Context context) {
        return new Builder();
    }

    public static class Builder {
        private p_2 purchasesListener;

        public Builder c(p_2 purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        // Pending purchases are always enabled here
        public Builder b() {
            return this;
        }

        public c_2 a() {
            return new c_2(purchasesListener);
        }
    }

    // A test's own call: the next connections fail with this response code
    public static void failConnections(int times, int responseCode) {
        failingConnections = times;
        connectionError = responseCode;
    }

    // A test's own call: the next billing flow answers this code and, when it is OK, a purchase in this state
    public static void setFlowOutcome(int responseCode, int purchaseState) {
        flowResponse = responseCode;
        flowPurchaseState = purchaseState;
    }

    // The purchases of this product type that are owned and not consumed
    public static List<Purchase> owned(String productType) {
        return owned.computeIfAbsent(productType, type -> new ArrayList<>());
    }

    private static void answer(Runnable listenerCall) {
        new Handler(Looper.getMainLooper()).post(listenerCall);
    }

    private static boolean isOwned(String purchaseToken) {
        return owned.values().stream().flatMap(List::stream).anyMatch(p -> p.e().equals(purchaseToken));
    }

    public void i(f_2 listener) {
        final int code = failingConnections > 0 ? connectionError : 0;
        failingConnections = Math.max(0, failingConnections - 1);
        answer(() -> {
            ready = code == 0;
            listener.a(new h_2(code, ready ? "" : "connection failed"));
        });
    }

    public boolean d() {
        return ready;
    }

    public void c() {
        ready = false;
    }

    public void g(q_2 params, m_2 listener) {
        List<l_2> details = new ArrayList<>();
        // Details are made up here for any product id, with an offer only for subscriptions,
        // whereas the store answers only for products it knows.
        for (q_2.b_2 product : params.products) {
            details.add(new l_2(product.productId, product.productType,
                    "subs".equals(product.productType) ? List.of(new l_2.d_2(product.productId + "-offer")) : null));
        }
        answer(() -> listener.a(new h_2(0, ""), details));
    }

    /**
     * No purchase screen is shown in this stub. The outcome set by setFlowOutcome answers instead,
     * the next flow goes back to user cancelled, and the returned result is always OK.
     */
    public h_2 e(Activity activity, g_2 params) {
        final int code = flowResponse;
        final int state = flowPurchaseState;
        setFlowOutcome(1, 0);
        l_2 product = params.products.get(0).productDetails;
        List<Purchase> purchases = null;
        if (code == 0) {
            orders++;
            Purchase purchase = new Purchase("GPA.0000-" + orders, product.b(), state, "token-" + orders);
            purchases = List.of(purchase);
            if (state == 1) {
                owned(product.c()).add(purchase);
            }
        }
        final List<Purchase> answered = purchases;
        answer(() -> purchasesListener.a(new h_2(code, ""), answered));
        return new h_2(0, "");
    }

    public void b(i_2 params, j_2 listener) {
        boolean consumed = false;
        for (List<Purchase> purchases : owned.values()) {
            consumed |= purchases.removeIf(p -> p.e().equals(params.purchaseToken));
        }
        final int code = consumed ? 0 : 8; // ITEM_NOT_OWNED
        answer(() -> listener.a(new h_2(code, ""), params.purchaseToken));
    }

    public void h(r_2 params, o listener) {
        final List<Purchase> purchases = new ArrayList<>(owned(params.productType));
        answer(() -> listener.a(new h_2(0, ""), purchases));
    }

    public void a(a_2 params, b_2 listener) {
        final int code = isOwned(params.purchaseToken) ? 0 : 8;
        answer(() -> listener.a(new h_2(code, "")));
    }
}
