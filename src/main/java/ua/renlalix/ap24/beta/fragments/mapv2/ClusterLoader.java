package ua.renlalix.ap24.beta.fragments.mapv2;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;

/**
 * Puts the loaded points on the map and stops the refresh animation.
 */
final class ClusterLoader extends RequestOperation {

    private final MapV2Activity activity;

    ClusterLoader(MapV2Activity activity, ClusterRequest request) {
        super(request);
        this.activity = activity;
    }

    @Override
    public void onPostOperation(ApiRequest[] requests, boolean withoutErrors) {
        activity.stopRefreshAnimation();
        activity.loadPoints(requests[0].responce);
    }

    @Override
    public boolean onAnyOperationError(int errorCode, String errorMessage) {
        activity.stopRefreshAnimation();
        return false;
    }
}
