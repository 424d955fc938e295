/*
 * Holds the fields of a city-ticket pay action: card, payment id, QR text and a set of services,
 * one per service code. The services field is typed Object so it can hold either a HashSet of
 * Services or JSON text describing them. resetObject turns the text into a set. size reads the
 * field as a HashSet, so resetObject has to run first whenever the field may still hold text.
 */
package ua.renlalix.ap24.beta.modules.tickets.city.model.purchase;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CityTicketPaymentListModel {
    private String cardAId;
    private String paymentId;
    private String qrText;
    private String action = "pay";
    private Object services = new HashSet();

    public Object getServices() {
        return services;
    }

    public void resetObject() {
        // Any value that is not a HashSet is cast to String and parsed as a JSON array of
        // Services. Copying that array into the set keeps only the first service for each code.
        if (!(services instanceof HashSet))
            services = new HashSet(Arrays.asList(new Gson().fromJson((String) services, Services[].class)));
    }

    public static class Services {
        private double amount;
        private String serviceCode;
        private String count;
        private String startDate;

        public Services(double amount, String serviceCode, String count) {
            this.amount = amount;
            this.serviceCode = serviceCode;
            this.count = count;
            this.startDate = "";
        }

        public Services(double amount, String serviceCode, String count, String startDate) {
            this.amount = amount;
            this.serviceCode = serviceCode;
            this.count = count;
            this.startDate = startDate;
        }

        /**
         * Two services are equal when their codes are equal, and two null codes also count as
         * equal. Amount, count and start date are ignored, which is what lets a set hold one entry
         * per code.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Services.class != o.getClass()) return false;

            Services services = (Services) o;

            return serviceCode != null ? serviceCode.equals(services.serviceCode) : services.serviceCode == null;

        }

        @Override
        public int hashCode() {
            return serviceCode != null ? serviceCode.hashCode() : 0;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    public void setPaymentId(String pID) {
        paymentId = pID;
    }

    public void setServices(Set<Services> services) {
        this.services = services;
    }

    public void setQrText(String qrText) {
        this.qrText = qrText;
    }

    public void setCardAId(String cardAId) {
        this.cardAId = cardAId;
    }

    /**
     * A null field gives 0; otherwise the cast needs the field to hold a HashSet.
     */
    public int size() {
        return services == null ? 0 : ((HashSet) services).size();
    }
}
