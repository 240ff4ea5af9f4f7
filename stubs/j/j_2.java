// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the listener of a consumption.
package j;

public interface j_2 {
    void a(h_2 billingResult, String purchaseToken);
}
