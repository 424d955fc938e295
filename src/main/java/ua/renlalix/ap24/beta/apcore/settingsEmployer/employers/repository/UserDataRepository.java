package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.repository;

import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;

/**
 * The client's user data as last loaded (null before it has been).
 */
public interface UserDataRepository {

    UserDataRepositoryModel getUserData();
}
