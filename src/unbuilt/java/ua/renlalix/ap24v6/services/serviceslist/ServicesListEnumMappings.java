/*
 * Fills two arrays indexed by ordinal once, at class load. ButtonsState ONLY_OK gives 1 and
 * BECOME_CLIENT_AND_BACK gives 2; ServicesListSection services gives 1 and archive gives 2. Every
 * other slot stays 0, so unknown reads 0.
 */
package ua.renlalix.ap24v6.services.serviceslist;

// Ordinal lookup tables for switches over ButtonsState and ServicesListSection
public abstract class ServicesListEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] buttonsStates = new int[InviteToPbViewModel.ButtonsState.values().length];
        // Catching NoSuchFieldError keeps a constant that is missing at run time from failing
        // class initialisation; its slot simply stays 0.
        try {
            buttonsStates[InviteToPbViewModel.ButtonsState.ONLY_OK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            buttonsStates[InviteToPbViewModel.ButtonsState.BECOME_CLIENT_AND_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = buttonsStates;
        int[] sections = new int[ServicesListSection.values().length];
        try {
            sections[ServicesListSection.services.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sections[ServicesListSection.archive.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = sections;
    }
}
