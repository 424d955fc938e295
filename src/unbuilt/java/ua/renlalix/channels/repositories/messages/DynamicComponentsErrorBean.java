/*
 * Request body that reports component errors. The constructor stores the alias as the serialized
 * "type" field. It wraps the given component list in a DataBean passed to the parent's setData,
 * producing {"type":alias, ...} with data {"components":[...]}.
 */
package ua.renlalix.channels.repositories.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ua.renlalix.channels.dataparser.msg.beans.MessageViewFormErrorBean;
import ua.renlalix.channels.transport.pingrequest.ChannelRequestBody;

public class DynamicComponentsErrorBean extends ChannelRequestBody<DynamicComponentsErrorBean.DataBean> {

    public DynamicComponentsErrorBean(List<MessageViewFormErrorBean.ComponentBean> components, String alias) {
        this.type = alias;
        DataBean data = new DataBean();
        // The caller's list reference is assigned directly, so later changes to it show up in the
        // body.
        data.components = components;
        setData(data);
    }

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public static class DataBean {

        @SerializedName("components")
        private List<MessageViewFormErrorBean.ComponentBean> components;

        public List<MessageViewFormErrorBean.ComponentBean> getComponents() {
            return components;
        }
    }
}
