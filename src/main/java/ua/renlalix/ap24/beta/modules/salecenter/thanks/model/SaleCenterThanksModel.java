/*
 * Holds the data for a sale-center thanks screen: amount, currency, description and status as
 * plain strings, plus a list of name/value extras, on top of whatever BaseSaleCenterModel carries.
 * Gson can fill it by reflection with no special constructor, and every accessor reads or replaces
 * a single field without checks or copying.
 */
package ua.renlalix.ap24.beta.modules.salecenter.thanks.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;

public final class SaleCenterThanksModel extends BaseSaleCenterModel implements Serializable {
    /**
     * Gson reads and writes this list under the JSON key "extra". The other fields use their own
     * names as keys, and a key absent from the JSON leaves its field null.
     */
    @SerializedName("extra")
    private List<Extra> extraList;
    private String amount;
    private String currency;
    private String description;
    private String status;

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDescription() {
        return description;
    }

    public final List<Extra> getExtraList() {
        return extraList;
    }

    public final String getStatus() {
        return status;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setExtraList(List<Extra> extraList) {
        this.extraList = extraList;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public static final class Extra {
        private String name;
        private String value;

        /**
         * The value comes first and the name second, the reverse of the field order, so callers
         * must pass arguments in that order.
         */
        public Extra(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final String getValue() {
            return value;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }
}
