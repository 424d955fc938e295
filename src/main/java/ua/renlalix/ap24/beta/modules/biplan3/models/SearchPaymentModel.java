/*
 * Immutable search result mapped from JSON by Gson: snake_case keys such as budget_id and
 * company_name land in camelCase fields through @SerializedName, and unannotated fields use their
 * own names. All twelve values are final and set once, by the constructor or by Gson. The only
 * derived value is isValid.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SearchPaymentModel implements Serializable {

    @SerializedName("budget_id")
    private final String budgetId;

    @SerializedName("default_name")
    private final String defaultName;

    @SerializedName("kind_id")
    private final String kindId;

    @SerializedName("kind_name")
    private final String kindName;

    @SerializedName("subordinate_id")
    private final String subordinateId;

    private final String id;

    @SerializedName("company_name")
    private final String companyName;

    /**
     * The annotation repeats the field name, so the JSON key is companyId, unlike company_name
     * above.
     */
    @SerializedName("companyId")
    private final String companyId;

    /**
     * id, okpo, score and key have no annotation, so Gson matches them by their field names.
     */
    private final String okpo;

    private final String score;

    /**
     * The only numeric field; score, though it sounds numeric, is text.
     */
    private final int payments;

    private final String key;

    /**
     * Arguments come in a different order from the field declarations, and all but payments are
     * Strings, so swapping two of them still compiles.
     */
    public SearchPaymentModel(String budgetId, String companyName, String companyId, String defaultName, String id, String key, String kindId, String kindName, String okpo, int payments, String score, String subordinateId) {
        this.budgetId = budgetId;
        this.companyName = companyName;
        this.companyId = companyId;
        this.defaultName = defaultName;
        this.id = id;
        this.key = key;
        this.kindId = kindId;
        this.kindName = kindName;
        this.okpo = okpo;
        this.payments = payments;
        this.score = score;
        this.subordinateId = subordinateId;
    }

    public final String getBudgetId() {
        return budgetId;
    }

    public final String getCompanyId() {
        return companyId;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final String getDefaultName() {
        return defaultName;
    }

    public final String getId() {
        return id;
    }

    public final String getKey() {
        return key;
    }

    public final String getKindId() {
        return kindId;
    }

    public final String getKindName() {
        return kindName;
    }

    public final String getOkpo() {
        return okpo;
    }

    public final int getPayments() {
        return payments;
    }

    public final String getScore() {
        return score;
    }

    public final String getSubordinateId() {
        return subordinateId;
    }

    /**
     * True only when both budgetId and id are non-null, e.g. a null budgetId gives false whatever
     * id holds; no other field is checked.
     */
    public final boolean isValid() {
        return budgetId != null && id != null;
    }
}
