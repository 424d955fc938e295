package ua.renlalix.ap24.beta.apcore.data;

import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.repository.UserDataRepository;

/**
 * The repositories of the older screens.
 */
public final class RepositoryProvider {

    private RepositoryProvider() {
    }

    /** The client's user data: the user-data settings employer. */
    public static UserDataRepository getUserDataRepository() {
        return (UserDataRepository) SettingsEmployer.get(SettingsEmployer.EmployerType.user_data);
    }
}
