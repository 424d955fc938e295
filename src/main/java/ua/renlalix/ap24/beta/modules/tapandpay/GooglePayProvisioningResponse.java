/*
 * Response holder filled by Gson for provisioning. data carries a name, address parts, a phone
 * number, an opc value and the token data as a CardGooglePayInfo. The fields have getters only, so
 * their values come solely from deserialization. Any key absent from the JSON leaves its getter
 * returning null.
 */
package ua.renlalix.ap24.beta.modules.tapandpay;

import ua.renlalix.tapandpay.CardGooglePayInfo;

public class GooglePayProvisioningResponse {
    private GooglePayProvisioning data;

    public GooglePayProvisioning getData() {
        return data;
    }

    /**
     * Static nested, so it is built without any GooglePayProvisioningResponse instance.
     */
    public static class GooglePayProvisioning {
        private String address1;
        private String address2;
        private String administrativeArea;
        private String countryCode;
        private String locality;
        private String name;
        private String opc;
        private String phoneNumber;
        private String postalCode;
        private CardGooglePayInfo tokenData;

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getAdministrativeArea() {
            return administrativeArea;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getLocality() {
            return locality;
        }

        public String getName() {
            return name;
        }

        public String getOpc() {
            return opc;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPostalCode() {
            return postalCode;
        }

        /**
         * tokenData uses the same CardGooglePayInfo type as the card list response.
         */
        public CardGooglePayInfo getTokenData() {
            return tokenData;
        }
    }
}
