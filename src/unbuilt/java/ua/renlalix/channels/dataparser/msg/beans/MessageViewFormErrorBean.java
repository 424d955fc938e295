/*
 * Validation errors for a form view, addressed by company, channel and base message id plus the
 * view id, with one ComponentBean for each failing component.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageViewFormErrorBean {
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("baseMsgId")
    private String baseMsgId;
    @SerializedName("viewId")
    private String viewId;
    /**
     * Null if the JSON had no components key.
     */
    @SerializedName("components")
    private List<ComponentBean> components;

    public String getBaseMsgId() {
        return baseMsgId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public List<ComponentBean> getComponents() {
        return components;
    }

    public String getViewId() {
        return viewId;
    }

    /**
     * Static, so instances need no enclosing MessageViewFormErrorBean. Its id and errorMsg map to
     * JSON keys of the same name under Gson's default naming.
     */
    public static class ComponentBean {
        private String id;
        private String errorMsg;

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getId() {
            return id;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
