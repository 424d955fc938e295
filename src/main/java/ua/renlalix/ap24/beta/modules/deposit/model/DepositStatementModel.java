/*
 * Holds a deposit statement as read-only data: a Hints object and a list of Transactions, each
 * transaction being a flat record of strings, flags and ints with one getter per field. No setters
 * or constructors are declared, so every field keeps its Java default (null, false or 0) unless
 * something outside the class writes the private fields directly, as reflection-based
 * deserializers do. Amounts, currencies, dates and times are all kept as strings, so any
 * arithmetic or date handling must parse them first.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import java.util.List;

/**
 * Top-level statement; both fields are null until something outside the class fills them.
 */
public class DepositStatementModel {
    private Hints hints;
    /**
     * Nothing here initialises the list, so callers must handle null as well as an empty list.
     */
    private List<Transactions> transactions;

    public List<Transactions> getTransactions() {
        return transactions;
    }

    public Hints getHints() {
        return hints;
    }

    /**
     * Wrapper around a single string value that is exposed only through its getter.
     */
    public static class Hints {
        private String m052744;
        public String getM052744() {
            return m052744;
        }
    }

    /**
     * One statement entry. Money values and their currencies come in pairs (amount/amountCurrency,
     * fee/feeCurrency, discount/discountCurrency, rest/restCurrency,
     * originalAmount/originalAmountCurrency), and both halves of each pair are stored as text.
     */
    public static class Transactions {
        private String amount; // 		сума виписки
        private String amountCurrency;	//            валюта виписки
        private String approval;
        private String card;
        private String cardName;   //       картка
        private String cardNum;   //       номер карти
        private String date;
        /**
         * Country declares no members, so this field only tells whether a country object is
         * present.
         */
        private Country country;
        private boolean debit;
        private String description; //             опис
        /**
         * This value is held as a string, so it must be parsed before it can be used as a number.
         */
        private String dateTimeLong;    //    дата и время транзакции Long
        private String discount;   //       знижка
        private String discountCurrency;   //       валюта
        private String event;
        private String eventComission;
        private String fee; //       комиссия
        private String feeCurrency;	//             валюта комісії
        private String hint;	// підказка
        private int hintKey;
        private String key;    //             ключ транзакції
        /**
         * Coordinates are ints, so this model keeps no fractional part.
         */
        private int latitude; //              ширіта
        private int longitude;//               довготи
        private String magneticStripe;     //    маг стейт
        private String moneyBack; //            кешбек
        private boolean online;
        private String original;
        private String originalAmount;
        private String originalAmountCurrency;
        private String originalAmountCurrencyName;
        /**
         * paypart and showPaypart are stored as independent flags; nothing in this class ties one
         * to the other.
         */
        private boolean paypart; //             платіж в кредит (рассрочка)
        private String percentType;
        private String pin;   //             ПІН
        private String rest;   //             залишок
        private String restCurrency;
        private boolean showPaypart;
        private String simpleDate;
        private String term; //               строк
        private String termOwner;
        private String time;
        private String totalAmount;
        private boolean vip;

        public String getAmount() {
            return amount;
        }

        public String getAmountCurrency() {
            return amountCurrency;
        }

        public String getApproval() {
            return approval;
        }

        public String getCard() {
            return card;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getDate() {
            return date;
        }

        public Country getCountry() {
            return country;
        }

        /**
         * Boolean getters use the get prefix rather than is, so getDebit, getOnline, getPaypart,
         * getShowPaypart and getVip are the accessor names callers must use.
         */
        public boolean getDebit() {
            return debit;
        }

        public String getDescription() {
            return description;
        }

        public String getDateTimeLong() {
            return dateTimeLong;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscountCurrency() {
            return discountCurrency;
        }

        public String getEvent() {
            return event;
        }

        public String getEventComission() {
            return eventComission;
        }

        public String getFee() {
            return fee;
        }

        public String getFeeCurrency() {
            return feeCurrency;
        }

        public String getHint() {
            return hint;
        }

        /**
         * An int separate from the hint text; it reads 0 when never set.
         */
        public int getHintKey() {
            return hintKey;
        }

        public String getKey() {
            return key;
        }

        public int getLatitude() {
            return latitude;
        }

        public int getLongitude() {
            return longitude;
        }

        public String getMagneticStripe() {
            return magneticStripe;
        }

        public String getMoneyBack() {
            return moneyBack;
        }

        public boolean getOnline() {
            return online;
        }

        public String getOriginal() {
            return original;
        }

        public String getOriginalAmount() {
            return originalAmount;
        }

        public String getOriginalAmountCurrency() {
            return originalAmountCurrency;
        }

        public String getOriginalAmountCurrencyName() {
            return originalAmountCurrencyName;
        }

        public boolean getPaypart() {
            return paypart;
        }

        public String getPercentType() {
            return percentType;
        }

        public String getPin() {
            return pin;
        }

        public String getRest() {
            return rest;
        }

        public String getRestCurrency() {
            return restCurrency;
        }

        public boolean getShowPaypart() {
            return showPaypart;
        }

        public String getSimpleDate() {
            return simpleDate;
        }

        public String getTerm() {
            return term;
        }

        public String getTermOwner() {
            return termOwner;
        }

        public String getTime() {
            return time;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public boolean getVip() {
            return vip;
        }
    }

    /**
     * Declared with no fields or methods, so an instance carries no country data.
     */
    public static class Country{

    }
}
