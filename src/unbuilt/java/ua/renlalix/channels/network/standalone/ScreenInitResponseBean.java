/*
 * Types the inherited response envelope's payload as a MessageViewFormBean and overrides toString
 * to render the inherited status, error, action, request and token fields alongside it.
 */
package ua.renlalix.channels.network.standalone;

import ua.renlalix.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents screen init response
 * cares about all parameters are provided in response
 */
public class ScreenInitResponseBean extends ChannelResponseBody<MessageViewFormBean> {

    @Override
    public String toString() {
        // A null payload renders as the text null; string fields are wrapped in single quotes,
        // while errorJsonData and data are printed unquoted.
        return "ScreenInitResponseBean{" +
                "result='" + result + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", errorJsonData=" + errorJsonData +
                ", action='" + action + '\'' +
                ", requestId='" + requestId + '\'' +
                ", data=" + String.valueOf(data) +
                ", token='" + token + '\'' +
                '}';
    }
}
