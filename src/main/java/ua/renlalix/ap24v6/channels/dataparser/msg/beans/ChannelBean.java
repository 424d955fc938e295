/*
 * Channel record with last-message ids, photo, type, unread count and member list, layered over
 * the base message fields. None of its fields carry @SerializedName, so under Gson's default
 * naming each JSON key must match the field name exactly, for example lastMsgId.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import java.util.List;

public class ChannelBean extends BaseMessageBean {
    private String alias;
    /**
     * Declared as Object, so Gson fills it with its generic tree types: maps, lists, strings,
     * booleans, or doubles for numbers.
     */
    private Object lastAction;
    private String lastMsgId;
    private String lastReadId;
    private String lastUpdateId;
    private String photo;
    private String prevMsgId;
    private String type;
    /**
     * Primitive int, so an absent key gives 0, unlike the nullable Integer in
     * BaseReadableMessageBean.
     */
    private int unread;
    /**
     * With no import, UserBean here resolves to this package's type, not the user-package UserBean
     * held by BaseMessageBean.
     */
    private List<UserBean> users;

    public String getAlias() {
        return alias;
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
