package ua.renlalix.ap24.beta.apcore.userdata;

import ua.renlalix.ap24.beta.apcore.data.RepositoryProvider;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.repository.UserDataRepository;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;

/**
 * The client's user data as last loaded by the user-data settings employer.
 */
public final class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    /** Null before the user data has been loaded. */
    public UserDataRepositoryModel getUserData() {
        UserDataRepository repository = RepositoryProvider.getUserDataRepository();
        return repository == null ? null : repository.getUserData();
    }
}
