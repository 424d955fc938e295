// Stand-in for Google Play services' PushTokenizeRequest (com.google.android.gms.tapandpay.issuer), which is
// not served.
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
    byte[] opaquePaymentCard;
    int network, tokenServiceProvider;
    String displayName, lastDigits;
    UserAddress userAddress;

    private PushTokenizeRequest() {
    }

    public static final class Builder {
        private final PushTokenizeRequest request = new PushTokenizeRequest();

        public Builder setOpaquePaymentCard(byte[] opc) { request.opaquePaymentCard = opc; return this; }

        public Builder setNetwork(int network) { request.network = network; return this; }

        public Builder setTokenServiceProvider(int tsp) { request.tokenServiceProvider = tsp; return this; }

        public Builder setDisplayName(String displayName) { request.displayName = displayName; return this; }

        public Builder setLastDigits(String lastDigits) { request.lastDigits = lastDigits; return this; }

        public Builder setUserAddress(UserAddress userAddress) { request.userAddress = userAddress; return this; }

        public PushTokenizeRequest build() { return request; }
    }
}
