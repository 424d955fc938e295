/*
 * Fills the table once, when the class loads: FROM_ENVELOPE's ordinal maps to 1, TO_ENVELOPE's to
 * 2, and every other ordinal stays 0.
 */
package ua.renlalix.ap24v6.services.transfer;

// Ordinal lookup table for switches over P2pFragment.InputModel.TransferType.
public abstract class TransferTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[P2pFragment.InputModel.TransferType.values().length];
        // Each assignment ignores NoSuchFieldError, which leaves that slot at 0.
        try {
            mapping[P2pFragment.InputModel.TransferType.FROM_ENVELOPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[P2pFragment.InputModel.TransferType.TO_ENVELOPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
