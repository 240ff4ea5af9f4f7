// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the connection listener.
package j;

public interface f_2 {
    void a(h_2 billingResult);

    void onBillingServiceDisconnected();
}
