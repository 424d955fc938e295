package ua.renlalix.ap24.beta.apcore.settingsEmployer;

import java.util.EnumMap;

import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.UserDataEmployer;

/**
 * Keeps the client's settings that the older screens read (the user data: name, email, phone),
 * each loaded from the server by its employer.
 */
public final class SettingsEmployer {

    /** The kinds of settings. */
    public enum EmployerType {
        user_data
    }

    /** Loads and holds one kind of settings. */
    public abstract static class Employer {
        /** Loads the settings from the server again. */
        public abstract void refresh();

        public abstract boolean isLoaded();
    }

    private static final EnumMap<EmployerType, Employer> employers = new EnumMap<>(EmployerType.class);

    private SettingsEmployer() {
    }

    /** The employer of the kind (made on first use). */
    public static synchronized Employer get(EmployerType type) {
        Employer employer = employers.get(type);
        if (employer == null) {
            employer = new UserDataEmployer();
            employers.put(type, employer);
        }
        return employer;
    }

    /** Loads the kinds not loaded yet. */
    public static void apply(EmployerType[] types) {
        for (EmployerType type : types) {
            Employer employer = get(type);
            if (!employer.isLoaded()) employer.refresh();
        }
    }

    /** Loads the kinds again. */
    public static void refresh(EmployerType[] types) {
        for (EmployerType type : types) get(type).refresh();
    }
}
