// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the listener of product details.
package j;

import java.util.List;

public interface m_2 {
    void a(h_2 billingResult, List<l_2> productDetailsList);
}
