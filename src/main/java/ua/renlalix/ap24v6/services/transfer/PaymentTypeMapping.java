package ua.renlalix.ap24v6.services.transfer;

// Ordinal lookup table for switches over P2pDetailTransport.RetryPoint.
public abstract class PaymentTypeMapping {
    /**
     * Indexed by RetryPoint ordinal. CARD_REFILL maps to 1, P2P to 2, and any other
     * constant to 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[P2pDetailTransport.RetryPoint.values().length];
        // If the constant is absent at runtime, its slot stays 0 and the switch takes its default
        // branch.
        try {
            mapping[P2pDetailTransport.RetryPoint.CARD_REFILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[P2pDetailTransport.RetryPoint.P2P.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
