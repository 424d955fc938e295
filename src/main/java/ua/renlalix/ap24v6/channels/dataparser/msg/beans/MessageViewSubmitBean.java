/*
 * Form submission built through its single constructor from a view id, data model, action,
 * component id, the message identifiers and a channel payload. Once serialized, the model, action
 * and component id appear under the keys dsModel, dsAction and dsComponentId.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import ua.renlalix.ap24v6.channels.BaseChannel;

public class MessageViewSubmitBean extends BaseMessageBean {

    /**
     * Has no getter or setter, so it is set only by the constructor.
     */
    @SerializedName("appPayload")
    private BaseChannel appPayload;
    @SerializedName("viewId")
    private String viewId;
    /**
     * Kept as a raw JsonElement, so any JSON structure passes through unchanged.
     */
    @SerializedName("dsModel")
    private JsonElement model;
    @SerializedName("dsAction")
    private String action;
    @SerializedName("dsComponentId")
    private String componentId;


    /**
     * Sets the protected base fields directly but never msgId. So if baseMsgId is "" or null,
     * getBaseMsgId falls back to the unset msgId and returns null.
     */
    public MessageViewSubmitBean(String viewId, JsonElement model, String action, String componentId, String baseMsgId, String companyId, String channelId, BaseChannel baseChannel) {
        this.baseMsgId = baseMsgId;
        this.companyId = companyId;
        this.channelId = channelId;
        this.viewId = viewId;
        this.model = model;
        this.action = action;
        this.componentId = componentId;
        this.appPayload = baseChannel;
    }

    public String getAction() {
        return action;
    }

    public String getComponentId() {
        return componentId;
    }

    public JsonElement getModel() {
        return model;
    }

    public String getViewId() {
        return viewId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setModel(JsonElement model) {
        this.model = model;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
