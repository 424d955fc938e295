/*
 * Contract the factory depends on: turning JSON into model trees, turning model trees into view
 * and presenter bundles, and supplying the models for an error component shown when building
 * fails.
 */
package dynamic.components.factory;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import dynamic.components.ErrorListener;
import dynamic.components.groups.form.SceneLifecycleListener;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.component.Transport;
import dynamic.components.transport.image.ImageLoader;

import java.text.SimpleDateFormat;

public interface ComponentManagerIntf {

    ViewPresenterModels createComponentModels(JsonObject jsonObject, ViewPresenterModels parentModels);

    ViewPresenterModels createComponentModels(JsonObject jsonObject, ViewPresenterModels parentModels, SimpleDateFormat dateFormat);

    ViewPresenterBundle createComponent(Activity context,
                                        ViewPresenterModels models,
                                        Transport transport,
                                        Redirector redirector,
                                        ImageLoader imageLoader,
                                        SceneLifecycleListener lifecycleListener,
                                        ErrorListener errorListener);

    /**
     * ComponentFactory calls this overload for the requested component and the shorter one,
     * without isAction, for its error fallback.
     */
    ViewPresenterBundle createComponent(Activity context,
                                        ViewPresenterModels models,
                                        Transport transport,
                                        Redirector redirector,
                                        ImageLoader imageLoader,
                                        SceneLifecycleListener lifecycleListener,
                                        ErrorListener errorListener, boolean isAction);


    /**
     * Called by ComponentFactory only after a createComponent call throws. The factory caches a
     * non-null result for later failures, so an implementation is normally asked once.
     */
    ViewPresenterModels getOnErrorComponentModels(Context context);
}
