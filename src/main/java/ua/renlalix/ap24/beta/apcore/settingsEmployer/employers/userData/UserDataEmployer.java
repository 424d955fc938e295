package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.repository.UserDataRepository;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.request.GetUserDataRequestRP;
import ua.renlalix.ap24.beta.utils.JsonMapper;

/**
 * The client's user data ("get_user_data_info"), loaded in the background without messages.
 */
public class UserDataEmployer extends SettingsEmployer.Employer implements UserDataRepository {

    private volatile UserDataRepositoryModel model;

    public UserDataRepositoryModel getModel() {
        return model;
    }

    @Override
    public UserDataRepositoryModel getUserData() {
        return model;
    }

    @Override
    public boolean isLoaded() {
        return model != null;
    }

    @Override
    public void refresh() {
        ApiOperation<GetUserDataRequestRP> operation = new ApiOperation<GetUserDataRequestRP>(new GetUserDataRequestRP()) {
            @Override
            public void onPostOperation(GetUserDataRequestRP request, boolean fromCache) {
                model = JsonMapper.getInstance().fromJson(request.geResponceJsonString(), UserDataRepositoryModel.class);
            }
        };
        new OperationExecutor<ApiOperation<GetUserDataRequestRP>>(operation, AppContext.getContext(), false).execute(false);
    }
}
