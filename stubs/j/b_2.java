// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the listener of an acknowledgement.
package j;

public interface b_2 {
    void a(h_2 billingResult);
}
