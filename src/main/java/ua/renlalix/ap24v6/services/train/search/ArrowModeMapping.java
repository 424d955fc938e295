/*
 * Maps stations view arrow mode ordinals to case numbers, WITHOUT_ARROW 1 and WITH_ARROW 2, and
 * leaves any other mode at 0.
 */
package ua.renlalix.ap24v6.services.train.search;

// Ordinal lookup table for switches over the stations view arrow mode.
public abstract class ArrowModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TrainStationsView.ArrowMode.values().length];
        // Each try keeps one missing constant from aborting the table, and that constant's slot
        // stays at 0.
        try {
            mapping[TrainStationsView.ArrowMode.WITHOUT_ARROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrainStationsView.ArrowMode.WITH_ARROW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
