// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the query of owned purchases, by product type.
package j;

public class r_2 {
    final String productType;

    private r_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * An unset product type passes here, whereas the library's builder throws instead.
         */
        public r_2 a() {
            return new r_2(productType);
        }
    }
}
