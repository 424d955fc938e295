/*
 * Validation errors for a view form. It names the message and view, and under "components" it
 * lists one error message per component id.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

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
     * Each entry pairs a component id with its error text.
     */
    @SerializedName("components")
    private List<ComponentBean> components;

    /**
     * The outer fields have no setters and are filled only by deserialization.
     */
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
     * Its fields carry no annotations, so under Gson's default naming the JSON keys must be
     * exactly errorMsg and id.
     */
    public static class ComponentBean {
        private String errorMsg;
        private String id;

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
