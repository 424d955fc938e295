/*
 * Serializable wrapper around one data object describing a card's credit-limit state. Every value
 * is kept as a string, and the yes/no fields are read through boolean helpers.
 */
package ua.renlalix.ap24.beta.modules.creditLimit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardLimit implements Serializable {

    /**
     * May be null until set, and toString prints it as "null".
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CardLimit{" +
                "data=" + data +
                '}';
    }

    /**
     * Fields without annotations keep their source names, which match keys such as is_GOLD and
     * card_name_en. panMask and maxLim map to pan_mask and max_lim through SerializedName. Several
     * accessor names differ from their fields, for example getLimit reads lim.
     */
    public static class DataBean {

        private String newlimit;
        private String lim;
        private String is_GOLD;
        private String card_name_en;
        private String is_vip;
        private String limUP;
        private String gr;
        private String cl_status;
        private String pan;
        @SerializedName("pan_mask")
        private String panMask;
        private String debit;
        private String available_bal;
        private String refcontract;
        @SerializedName("max_lim")
        private String maxLim;

        public String getAvailableBalance() {
            return available_bal;
        }

        public String getCardName() {
            return card_name_en;
        }

        public String getClStatus() {
            return cl_status;
        }

        public String getDebit() {
            return debit;
        }

        public String getGr() {
            return gr;
        }

        public String getLimit() {
            return lim;
        }

        public String getMaxLim() {
            return maxLim;
        }

        public String getNewlimit() {
            return newlimit;
        }

        public String getPan() {
            return pan;
        }

        public String getPanMask() {
            return panMask;
        }

        public String getRefcontract() {
            return refcontract;
        }

        /**
         * True for "y" or "Y". is_GOLD must be non-null, since equalsIgnoreCase is called on it.
         */
        public boolean isGold() {
            return is_GOLD.equalsIgnoreCase("y");
        }

        /**
         * Same rule as isGold, applied to limUP, which must be set before the call.
         */
        public boolean isLimUp() {
            return limUP.equalsIgnoreCase("y");
        }

        /**
         * Same rule as isGold, applied to is_vip.
         */
        public boolean isVip() {
            return is_vip.equalsIgnoreCase("y");
        }

        public void setAvailableBalance(String available_bal) {
            this.available_bal = available_bal;
        }

        public void setCardName(String card_name_en) {
            this.card_name_en = card_name_en;
        }

        public void setClStatus(String cl_status) {
            this.cl_status = cl_status;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        /**
         * Writes "Y" or "N", so isGold returns the value that was passed in.
         */
        public void setGold(boolean gold) {
            is_GOLD = gold ? "Y" : "N";
        }

        public void setGr(String gr) {
            this.gr = gr;
        }

        /**
         * Takes the raw string, so isLimUp reads it case-insensitively against "y".
         */
        public void setIsLimUp(String limUP) {
            this.limUP = limUP;
        }

        public void setIsVip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setLimit(String lim) {
            this.lim = lim;
        }

        public void setNewLimit(String newlimit) {
            this.newlimit = newlimit;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public void setRefcontract(String refcontract) {
            this.refcontract = refcontract;
        }

        /**
         * Lists every field except panMask.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "newlimit='" + newlimit + '\'' +
                    ", lim='" + lim + '\'' +
                    ", is_GOLD='" + is_GOLD + '\'' +
                    ", card_name_en='" + card_name_en + '\'' +
                    ", is_vip='" + is_vip + '\'' +
                    ", limUP='" + limUP + '\'' +
                    ", gr='" + gr + '\'' +
                    ", cl_status='" + cl_status + '\'' +
                    ", pan='" + pan + '\'' +
                    ", debit='" + debit + '\'' +
                    ", available_bal='" + available_bal + '\'' +
                    ", refcontract='" + refcontract + '\'' +
                    ", maxLim='" + maxLim + '\'' +
                    '}';
        }
    }
}
