/*
 * View-form message carrying a view, its id, locale, model and response data, plus the text under
 * "text". Four of these fields are typed Object, so Gson parses their JSON into generic maps,
 * lists and primitives. Callers must inspect or cast those values at runtime.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class MessageViewFormBean extends BaseReadableMessageBean {
    @SerializedName("text")
    private String notificationText;

    @SerializedName("responseData")
    private Object responseData;

    /**
     * Any JSON shape is accepted here; a nested object arrives as a map, not as a typed bean.
     */
    @SerializedName("view")
    private Object view;

    /**
     * Uses the same "viewId" key as MessageViewSubmitBean and MessageViewFormErrorBean.
     */
    @SerializedName("viewId")
    private String viewId;

    @SerializedName("viewLocale")
    private Object viewLocale;

    @SerializedName("viewModel")
    private Object viewModel;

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
