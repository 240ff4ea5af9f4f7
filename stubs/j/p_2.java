// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the listener of purchases that the billing flow makes.
package j;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface p_2 {
    void a(h_2 billingResult, List<Purchase> purchases);
}
