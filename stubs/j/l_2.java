// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: a product's details: id b(), type c(), subscription offers d() (d_2: offer token a()).
package j;

import java.util.List;

public class l_2 {
    private final String productId;
    private final String productType;
    private final List<d_2> offers;

    l_2(String productId, String productType, List<d_2> offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
    }

    public String b() {
        return productId;
    }

    public String c() {
        return productType;
    }

    // Subscription offers; null for an in-app product
    public List<d_2> d() {
        return offers;
    }

    public static class d_2 {
        private final String offerToken;

        d_2(String offerToken) {
            this.offerToken = offerToken;
        }

        public String a() {
            return offerToken;
        }
    }
}
