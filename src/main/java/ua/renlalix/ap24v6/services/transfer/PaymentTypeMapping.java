package ua.renlalix.ap24v6.services.transfer;

// Ordinal lookup table for switches over TransferPayment.Type.
public abstract class PaymentTypeMapping {
    /**
     * Indexed by TransferPayment.Type ordinal. CARD_REFILL maps to 1, P2P to 2, and any other
     * constant to 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TransferPayment.Type.values().length];
        // If the constant is absent at runtime, its slot stays 0 and the switch takes its default
        // branch.
        try {
            mapping[TransferPayment.Type.CARD_REFILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransferPayment.Type.P2P.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
