// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the parameters of an acknowledgement, the purchase token.
package j;

public class a_2 {
    final String purchaseToken;

    private a_2(String purchaseToken) {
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

        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
