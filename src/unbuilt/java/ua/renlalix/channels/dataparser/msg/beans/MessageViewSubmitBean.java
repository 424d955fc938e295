/*
 * Outgoing submission of a form view: the view id, the model as a JSON object, an action name, a
 * component id and an app payload. It also carries the base message, company and channel ids
 * inherited from BaseMessageBean.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import lib.payload.model.AppPayload;

public class MessageViewSubmitBean extends BaseMessageBean {
    @SerializedName("viewId")
    private String viewId;
    /**
     * Kept as a JsonObject so Gson writes it as nested JSON under dsModel.
     */
    @SerializedName("dsModel")
    private JsonObject model;
    @SerializedName("dsAction")
    private String action;
    @SerializedName("dsComponentId")
    private String componentId;

    /**
     * Has no getter or setter in this class; it is set through the constructor and read by Gson
     * when serialized.
     */
    @SerializedName("appPayload")
    private AppPayload appPayload;

    /**
     * The msgId argument is stored as baseMsgId, not msgId, so the serialized object carries it
     * under baseMsgId and the inherited msgId stays null; getBaseMsgId still returns it.
     */
    public MessageViewSubmitBean(String viewId, JsonObject model, String action, String componentId, String msgId, String companyId, String channelId, AppPayload payload) {
        this.baseMsgId = msgId;
        this.companyId = companyId;
        this.channelId = channelId;
        this.viewId = viewId;
        this.model = model;
        this.action = action;
        this.componentId = componentId;
        this.appPayload = payload;
    }

    public String getAction() {
        return action;
    }

    public String getComponentId() {
        return componentId;
    }

    public JsonObject getModel() {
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

    public void setModel(JsonObject model) {
        this.model = model;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
