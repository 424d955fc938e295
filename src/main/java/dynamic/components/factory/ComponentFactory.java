/*
 * Builds a component's view and presenter bundle through the supplied manager and, if that throws,
 * builds an error component from fallback models instead. It returns null only when both attempts
 * fail. The fallback models are fetched from the first manager that needs them and kept on the
 * single enum instance. Later failures reuse them, even with a different manager or activity.
 */
package dynamic.components.factory;

import android.app.Activity;

import dynamic.components.ErrorListener;
import dynamic.components.groups.form.SceneLifecycleListener;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.component.Transport;
import dynamic.components.transport.image.ImageLoader;
import dynamic.components.utils.LogUtils;

public enum ComponentFactory {
    Instance;

    /**
     * Shared by every caller of Instance. It is set only while null, so a manager that returns
     * null here is asked again on the next failure.
     */
    private ViewPresenterModels errorModels;

    public ViewPresenterBundle createComponentSync(Activity context,
                                                   ComponentManagerIntf componentManager,
                                                   ViewPresenterModels models,
                                                   Transport transport,
                                                   Redirector redirector,
                                                   ImageLoader imageLoader,
                                                   SceneLifecycleListener lifecycleListener,
                                                   ErrorListener errorListener, boolean isAction) {
        ViewPresenterBundle bundle;
        try {
            bundle = componentManager.createComponent(context, models, transport, redirector, imageLoader, lifecycleListener, errorListener, isAction);
        } catch (Exception e) {
            // fall back to the error component when the requested one cannot be built
            if (errorModels == null) {
                errorModels = componentManager.getOnErrorComponentModels(context);
            }
            try {
                // The fallback goes through the overload without isAction, so the error component
                // is built without that flag.
                bundle = componentManager.createComponent(context, errorModels, transport, redirector, imageLoader, lifecycleListener, errorListener);
            } catch (Exception e1) {
                LogUtils.log(e1);
                bundle = null;
            }
            // The first exception is logged after the fallback attempt, so when both fail, the
            // fallback's error appears in the log first.
            LogUtils.log(e);
        }
        return bundle;
    }
}
