package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

/**
 * Immutable pair of a label and a count; count is not range-checked.
 */
public final class BankOption {
    public final int count;
    public final String label;

    public BankOption(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
