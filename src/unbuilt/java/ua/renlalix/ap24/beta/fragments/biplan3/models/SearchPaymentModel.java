/*
 * Holds one search hit as plain fields, each with a getter and setter: several ids and a key,
 * company and kind names in a default and a Ua variant, a default name, and two integer counters,
 * payments and score. No method reads one field to compute another, so the class itself neither
 * ranks nor filters by score.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

public class SearchPaymentModel {
    private String budget_id;
    private String company_name;
    /**
     * A second variant of company_name kept alongside it; the class does not pick between the two,
     * so whoever displays the hit must choose which to show.
     */
    private String company_nameUa;
    private String default_name;
    /**
     * id and key are separate fields; nothing here keeps them consistent or derives one from the
     * other.
     */
    private String id;
    private String key;
    private String kind_id;
    private String kind_name;
    /**
     * Like company_nameUa, a second variant of kind_name with no fallback between them when one is
     * null.
     */
    private String kind_nameUa;
    /**
     * Both counters are ints that default to 0 when never set, so an unset value and a real zero
     * look the same to callers.
     */
    private int payments;
    private int score;
    private String subordinate_id;

    public String getBudget_id() {
        return budget_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_nameUa() {
        return company_nameUa;
    }

    public String getDefault_name() {
        return default_name;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getKind_id() {
        return kind_id;
    }

    public String getKind_name() {
        return kind_name;
    }

    public String getKind_nameUa() {
        return kind_nameUa;
    }

    public int getPayments() {
        return payments;
    }

    public int getScore() {
        return score;
    }

    public String getSubordinate_id() {
        return subordinate_id;
    }

    public void setBudget_id(String budget_id) {
        this.budget_id = budget_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_nameUa(String company_nameUa) {
        this.company_nameUa = company_nameUa;
    }

    public void setDefault_name(String default_name) {
        this.default_name = default_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKind_id(String kind_id) {
        this.kind_id = kind_id;
    }

    public void setKind_name(String kind_name) {
        this.kind_name = kind_name;
    }

    public void setKind_nameUa(String kind_nameUa) {
        this.kind_nameUa = kind_nameUa;
    }

    public void setPayments(int payments) {
        this.payments = payments;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSubordinate_id(String subordinate_id) {
        this.subordinate_id = subordinate_id;
    }
}
