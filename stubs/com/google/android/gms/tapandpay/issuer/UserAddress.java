// Stand-in for Google Play services' UserAddress (com.google.android.gms.tapandpay.issuer), which is not served.
package com.google.android.gms.tapandpay.issuer;

public final class UserAddress {
    String name, address1, locality, administrativeArea, countryCode, postalCode, phoneNumber;

    private UserAddress() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final UserAddress address = new UserAddress();

        public Builder setName(String name) { address.name = name; return this; }

        public Builder setAddress1(String address1) { address.address1 = address1; return this; }

        public Builder setLocality(String locality) { address.locality = locality; return this; }

        public Builder setAdministrativeArea(String area) { address.administrativeArea = area; return this; }

        public Builder setCountryCode(String countryCode) { address.countryCode = countryCode; return this; }

        public Builder setPostalCode(String postalCode) { address.postalCode = postalCode; return this; }

        public Builder setPhoneNumber(String phoneNumber) { address.phoneNumber = phoneNumber; return this; }

        public UserAddress build() { return address; }
    }
}
