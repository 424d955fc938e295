/*
 * Describes one channel as a mutable bean that extends BaseMessageBean. It adds an alias, a role,
 * message id markers, a photo, session data, a subject, a type, an unread count and a member list.
 * Every getter and setter reads or assigns the field directly, with no validation or copying, so
 * callers share the very lists and objects they pass in.
 */
package ua.renlalix.channels.network.channels;

import java.util.List;

import ua.renlalix.channels.dataparser.msg.beans.BaseMessageBean;
import ua.renlalix.channels.network.operator_settings.SubjectBean;
import ua.renlalix.channels.network.session_data.SessionDataBean;
import ua.renlalix.channels.network.user.UserBean;

public class ChannelBean extends BaseMessageBean {

    private String alias;

    private String channelRole;

    /**
     * Typed as Object, so its shape depends on what is supplied; callers must check the runtime
     * type before using it.
     */
    private Object lastAction;

    /**
     * This id and the next three are kept as plain strings; nothing here orders or compares them.
     */
    private String lastMsgId;

    private String lastReadId;

    private String prevMsgId;

    private String lastUpdateId;

    private String photo;

    private SessionDataBean sessionData;

    private SubjectBean subject;

    private String type;

    /**
     * Primitive, so an absent value reads as 0 rather than null.
     */
    private int unread;

    /**
     * Stored and returned by reference, and null if never set.
     */
    private List<UserBean> users;

    public String getAlias() {
        return alias;
    }

    public String getChannelRole() {
        return channelRole;
    }

    public Object getLastAction() {
        return lastAction;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public String getLastReadId() {
        return lastReadId;
    }

    public String getLastUpdateId() {
        return lastUpdateId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrevMsgId() {
        return prevMsgId;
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

    public int getUnread() {
        return unread;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChannelRole(String channelRole) {
        this.channelRole = channelRole;
    }

    public void setLastAction(Object lastAction) {
        this.lastAction = lastAction;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public void setLastReadId(String lastReadId) {
        this.lastReadId = lastReadId;
    }

    public void setLastUpdateId(String lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrevMsgId(String prevMsgId) {
        this.prevMsgId = prevMsgId;
    }

    public void setSessionData(SessionDataBean sessionData) {
        this.sessionData = sessionData;
    }

    public void setSubject(SubjectBean subject) {
        this.subject = subject;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
