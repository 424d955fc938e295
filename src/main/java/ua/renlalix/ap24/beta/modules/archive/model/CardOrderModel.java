/*
 * Card order record filled through setters. It derives a card brand from the first digit of pan
 * and a Status from the status string.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

public class CardOrderModel {

    String pan;
    String expire;
    String ccy;
    String status;
    int id;
    String order_date;

    public CardType getCardType() {
        // A pan starting with 4 is VISA and one starting with 5 is MASTERCARD. Null or any other
        // prefix is UNKNOWN.
        if (pan == null)
            return CardType.UNKNOWN;
        else if (pan.startsWith("4"))
            return CardType.VISA;
        else if (pan.startsWith("5"))
            return CardType.MASTERCARD;
        return CardType.UNKNOWN;
    }

    public String getCcy() {
        return ccy;
    }

    public String getExpire() {
        return expire;
    }

    public int getId() {
        return id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getPan() {
        return pan;
    }

    public String getStatus() {
        return status;
    }

    public Status getStatusState() {
        return Status.fromStatusString(getStatus());
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public enum CardType {
        VISA("visa"), MASTERCARD("master"), UNKNOWN("unknown");

        private final String name;

        CardType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum Status {
        /**
         * DENIED's value is empty, but fromStatusString maps every string other than "n" and "y"
         * to it.
         */
        OPENED("y"), NEW("n"), DENIED("");

        String value;

        Status(String value) {
            this.value = value;
        }

        /**
         * The outer class can call this private method because it is nested. A null status throws
         * NullPointerException at the switch.
         */
        private static Status fromStatusString(String status) {
            switch (status) {
                case "n":
                    return NEW;
                case "y":
                    return OPENED;
                default:
                    return DENIED;
            }
        }

        public String getValue() {
            return value;
        }
    }
}
