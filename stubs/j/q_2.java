// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the query of product details, a list of products (b_2: id and type).
package j;

import java.util.List;

public class q_2 {
    final List<b_2> products;

    private q_2(List<b_2> products) {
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
         * It builds with no check, whereas the library's builder rejects an empty product list.
         */
        public q_2 a() {
            return new q_2(products);
        }
    }

    public static class b_2 {
        final String productId;
        final String productType;

        private b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * A missing id or type passes here, whereas the library's builder throws
             * IllegalArgumentException.
             */
            public b_2 a() {
                return new b_2(productId, productType);
            }
        }
    }
}
