// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the parameters of a consumption, the purchase token.
package j;

public class i_2 {
    final String purchaseToken;

    private i_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A missing token passes here, whereas the library's builder throws instead.
         */
        public i_2 a() {
            return new i_2(purchaseToken);
        }
    }
}
