// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the parameters of a billing flow, a list of products (b_2: details and offer token).
package j;

import java.util.List;

public class g_2 {
    final List<b_2> products;

    private g_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        /**
         * It builds with no check, whereas the library's builder rejects a missing or empty
         * product list.
         */
        public g_2 a() {
            return new g_2(products);
        }
    }

    public static class b_2 {
        final l_2 productDetails;
        final String offerToken;

        private b_2(l_2 productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private l_2 productDetails;
            private String offerToken;

            public Builder c(l_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Null product details pass here, whereas the library's builder rejects them.
             */
            public b_2 a() {
                return new b_2(productDetails, offerToken);
            }
        }
    }
}
