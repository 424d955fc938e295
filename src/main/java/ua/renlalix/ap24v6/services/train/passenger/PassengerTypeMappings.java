/*
 * Table indexed by PassengerType ordinal with case numbers FULL 1, CHILD 2 and PREFERENTIAL 3,
 * which match declaration order, so it is [1, 2, 3]; a constant absent at run time leaves 0.
 */
package ua.renlalix.ap24v6.services.train.passenger;

public abstract class PassengerTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PassengerType.values().length];
        try {
            mapping[PassengerType.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PassengerType.CHILD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PassengerType.PREFERENTIAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
