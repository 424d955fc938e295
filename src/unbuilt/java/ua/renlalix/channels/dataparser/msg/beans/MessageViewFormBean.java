/*
 * A readable message that delivers a form view: its notification text, view id, and the view, view
 * model, view locale and response data.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class MessageViewFormBean extends BaseReadableMessageBean {

    /**
     * The JSON text key maps to notificationText, as in MessageFileBean.
     */
    @SerializedName("text")
    private String notificationText;
    /**
     * Declared as Object, so Gson deserializes these into generic maps, lists, strings, doubles
     * and booleans rather than typed beans. Callers must cast or re-serialize them.
     */
    @SerializedName("view")
    private Object view;
    @SerializedName("viewId")
    private String viewId;
    @SerializedName("viewModel")
    private Object viewModel;
    @SerializedName("viewLocale")
    private Object viewLocale;
    @SerializedName("responseData")
    private Object responseData;

    public String getNotificationText() {
        return notificationText;
    }

    public Object getResponseData() {
        return responseData;
    }

    public Object getView() {
        return view;
    }

    public String getViewId() {
        return viewId;
    }

    public Object getViewLocale() {
        return viewLocale;
    }

    public Object getViewModel() {
        return viewModel;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public void setView(Object view) {
        this.view = view;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewLocale(Object viewLocale) {
        this.viewLocale = viewLocale;
    }

    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

}
