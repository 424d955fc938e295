package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

/**
 * Immutable pair of a label and a bank icon's drawable id; iconRes is not range-checked.
 */
public final class BankOption {
    public final int iconRes;
    public final String label;

    public BankOption(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
