/*
 * Builds a StandaloneResultModel (JSON text, an alias read from the view's "id", and a message id)
 * from one of two sources: a screen-init network response or a stored Message. The response path
 * serializes the bean and then reads data.view.id back out of that JSON. The Message path converts
 * the row to a form bean and serializes it with Gson. It then grafts the stored view, viewId,
 * viewModel and optional viewLocale onto that JSON under a "data" wrapper. Parse failures are
 * logged through the shared navigator with this class's tag instead of being thrown.
 */
package ua.renlalix.channels.presentationlayer.standalone;

import android.text.TextUtils;

import channels.sdk.core.ChannelsCore;
import channels.sdk.core.json.BeanSerializer;
import channels.sdk.core.services.ServiceNavigator;

import dynamic.components.utils.GsonParser;

import org.json.JSONObject;

import ua.renlalix.channels.converters.MessageViewFormBeanDBConverterImpl;
import ua.renlalix.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.channels.network.standalone.ScreenInitResponseBean;
import ua.renlalix.channels.storage.database.message.Message;

public class StandaloneUtil {

    private static final String TAG = StandaloneUtil.class.getSimpleName();
    /**
     * Resolved once, when the class is initialized, from the ChannelsCore singleton, so
     * ChannelsCore must be ready before any method here is first called.
     */
    private static final ServiceNavigator navigator = ChannelsCore.getInstance().getComponent().getServiceNavigator();

    /**
     * Expects {"data":{"view":{"id":...}}}; org.json getJSONObject/getString throw when a key is
     * missing or of the wrong type, so any missing level lands in the catch, which logs and
     * returns null.
     */
    private static String parseViewId(String jsonString){
        try {
            JSONObject in = new JSONObject(jsonString);
            JSONObject data = in.getJSONObject("data");
            if (data != null){
                JSONObject view = data.getJSONObject("view");
                if (view != null){
                    return view.getString("id");
                }
            }
        } catch (Exception e){
            navigator.withTag(TAG).error(e.getMessage());
        }
        return null;
    }

    /**
     * Reads "id" from an already extracted view object; a missing or non-string id is logged and
     * yields null.
     */
    private static String parseViewId(JSONObject view){
        try {
            return view.getString("id");
        } catch (Exception e){
            navigator.withTag(TAG).error(e.getMessage());
        }
        return null;
    }

    /**
     * The model is built even when the alias could not be read, in which case its fragment tag is
     * null.
     */
    public static StandaloneResultModel create(ScreenInitResponseBean bean){
        String jsonString = new BeanSerializer().toJson(bean);
        String id = bean.getData().getMsgId();
        String alias = parseViewId(jsonString);
        return new StandaloneResultModel(jsonString, alias, id);
    }

    /**
     * Returns null when conversion gives no bean, the message has no view text, Gson output is
     * empty, any JSON parsing throws, or the view has no non-empty id.
     */
    public static StandaloneResultModel create(Message message){
        MessageViewFormBean bean = new MessageViewFormBeanDBConverterImpl().convertOutToIn(message);
        if (bean != null && !TextUtils.isEmpty(message.getView())) {
            String jsonString = GsonParser.instance().toJson(bean);
            if (TextUtils.isEmpty(jsonString)) return null;
            try {
                JSONObject view = new JSONObject(message.getView());
                String alias = parseViewId(view);

                // JSONObject.put replaces existing keys, so the stored view, viewId and viewModel
                // override any same-named fields from the serialized bean.
                JSONObject data = new JSONObject(jsonString);
                data.put("view", view);
                data.put("viewId", message.getViewId());
                data.put("viewModel", new JSONObject(message.getViewModel()));
                String viewLocale = message.getViewLocale();
                // The locale is optional; when it is null the key is simply omitted.
                if (viewLocale != null){
                    data.put("viewLocale", new JSONObject(viewLocale));
                }

                // Wrapping under "data" gives the result the same outer shape that the response
                // path reads.
                JSONObject result = new JSONObject();
                result.put("data", data);

                // An empty alias discards the whole result and falls through to return null.
                if (!TextUtils.isEmpty(alias))
                    return new StandaloneResultModel(result.toString(), alias, message.getMsgId());

            } catch (Exception e){
                navigator.withTag(TAG).error(e.getMessage());
            }
        }
        return null;
    }

    /**
     * fragmentTag carries the view id (alias) and id carries the message id; data holds the JSON
     * text.
     */
    public static class StandaloneResultModel {
        private String data, fragmentTag, id;

        public StandaloneResultModel(String data, String fragmentTag, String id) {
            this.data = data;
            this.fragmentTag = fragmentTag;
            this.id = id;
        }

        public String getData() {
            return data;
        }

        public String getFragmentTag() {
            return fragmentTag;
        }

        public String getId() {
            return id;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setFragmentTag(String fragmentTag) {
            this.fragmentTag = fragmentTag;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
