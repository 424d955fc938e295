/*
 * Carries an invitation to a channel: the invited users list, subject, type, channel role and
 * session data, on top of the shared message fields.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ua.renlalix.channels.network.operator_settings.SubjectBean;
import ua.renlalix.channels.network.session_data.SessionDataBean;
import ua.renlalix.channels.network.user.UserBean;

public class ChannelInviteMessageBean extends BaseMessageBean {
    @SerializedName("users")
    private List<UserBean> users;
    private SubjectBean subject;
    private String type;
    private String channelRole;
    private SessionDataBean sessionData;


    public String getChannelRole() {
        return channelRole;
    }

    public SessionDataBean getSessionData() {
        return sessionData;
    }

    public SubjectBean getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public List<UserBean> getUsers() {
        return users;
    }

}
