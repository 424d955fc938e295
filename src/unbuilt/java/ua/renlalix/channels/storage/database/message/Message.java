/*
 * Represents one message record that is both a plain bean and the implementation of five access
 * interfaces; some interface methods read its own fields while others forward to two attached
 * objects. Begin and end calls and their created times go straight to the MessageGapDB, so
 * setMessageGapDB must run before any of them. Form calls go to the MessageFormDB but tolerate its
 * absence, returning null, an empty string or false, and the two form-time setters then do
 * nothing. The file and invited-user lists begin empty and are handed out by reference, not
 * copied.
 */
package ua.renlalix.channels.storage.database.message;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.channels.storage.database.message.MessageCallbacks.MessageGapAccess;
import ua.renlalix.channels.storage.database.message.MessageCallbacks.MessageCreatedAccess;
import ua.renlalix.channels.storage.database.message.MessageCallbacks.MessageEndAccess;
import ua.renlalix.channels.storage.database.message.MessageCallbacks.MessageFormAccess;
import ua.renlalix.channels.storage.database.message.MessageCallbacks.MessageInfoAccess;
import ua.renlalix.channels.storage.database.user.User;
import ua.renlalix.channels.utils.CollectionUtils;
import ua.renlalix.channels.utils.ListUtils;

public class Message implements MessageGapAccess,
        MessageCreatedAccess,
        MessageEndAccess,
        MessageFormAccess,
        MessageInfoAccess {

    protected long localId;
    protected String msgId;
    protected String reqId;
    /**
     * Three separate timestamps; nothing in this class derives created from createdLocal or
     * createdServer, so each must be set on its own.
     */
    protected long created;
    protected long createdLocal;
    protected long createdServer;
    protected String companyId;
    protected String channelId;
    protected String userId;
    protected String tag;
    protected String name;
    protected String sendStatus;
    protected String text;
    /**
     * Starts as an empty list, but setMessagesFile can replace it with any list, including null,
     * which the list getters then return as is.
     */
    protected ArrayList<MessageFileDB> messagesFile = new ArrayList<>();
    protected MessageFormDB messageFormDB;
    protected MessageGapDB messageGapDB;
    protected String messageType;
    /**
     * getFirstInvitedUserName and getTotalInvitedCount both read this list through the public
     * getUsersInvitedList, so a subclass overriding that getter changes what both of them see.
     */
    protected ArrayList<User> usersInvitedList = new ArrayList<>();
    protected SendMessageTypeDB sendMessageTypeDB;
    protected String baseMsgId;

    public String getBaseMsgId() {
        return baseMsgId;
    }

    /**
     * Forwards to the gap object with no null check, so calling it before setMessageGapDB throws
     * NullPointerException; the same holds for every begin and end getter and setter in this
     * class.
     */
    @Override
    public String getBegin() {
        return messageGapDB.getBegin();
    }

    public long getBeginCreated() {
        return messageGapDB.getBeginCreated();
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public long getCreated() {
        return created;
    }

    @Override
    public long getCreatedLocal() {
        return createdLocal;
    }

    @Override
    public long getCreatedServer() {
        return createdServer;
    }

    @Override
    public String getEnd() {
        return messageGapDB.getEnd();
    }

    @Override
    public long getEndCreated() {
        return messageGapDB.getEndCreated();
    }

    /**
     * Returns the live field, the same list object as getMessagesFile, so a caller that adds or
     * removes entries changes this message's files directly.
     */
    @Override
    public List<MessageFileDB> getFiles() {
        return messagesFile;
    }

    public MessageFileDB getFirstFile() {
        return ListUtils.getOrNull(messagesFile, 0);
    }

    /**
     * Takes the first invited user and returns that user's name; when the lookup yields null the
     * result is an empty string instead, so it is non-null unless the user's own name is null.
     */
    @Override
    public String getFirstInvitedUserName() {
        User user = ListUtils.getOrNull(getUsersInvitedList(), 0);
        if (user != null) return user.getName();
        return "";
    }

    /**
     * The boxed Long return lets this yield null when no form is attached; getFormSentTime below
     * behaves the same way.
     */
    @Override
    public Long getFormResponseTime() {
        return messageFormDB != null ? messageFormDB.getResponseTime() : null;
    }

    @Override
    public Long getFormSentTime() {
        return messageFormDB != null ? messageFormDB.getSentTime() : null;
    }

    @Override
    public long getLocalId() {
        return localId;
    }

    public MessageFormDB getMessageFormDB() {
        return messageFormDB;
    }

    public MessageGapDB getMessageGapDB() {
        return messageGapDB;
    }

    @Override
    public String getMessageType() {
        return messageType;
    }

    public ArrayList<MessageFileDB> getMessagesFile() {
        return messagesFile;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    public String getName() {
        return name;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Without a form this and the four view getters below return an empty string, not null, so a
     * caller cannot tell an absent form from a form holding an empty value.
     */
    @Override
    public String getResponseData() {
        return messageFormDB != null ? messageFormDB.getResponseData() : "";
    }

    public SendMessageTypeDB getSendMessageTypeDB() {
        return sendMessageTypeDB;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    /**
     * Satisfies the interface with the message's own name field, so it always matches getName.
     */
    @Override
    public String getSubjectName() {
        return name;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getTotalInvitedCount() {
        return CollectionUtils.size(getUsersInvitedList());
    }

    public String getUserId() {
        return userId;
    }

    public ArrayList<User> getUsersInvitedList() {
        return usersInvitedList;
    }

    @Override
    public String getView() {
        return messageFormDB != null ? messageFormDB.getView() : "";
    }

    @Override
    public String getViewId() {
        return messageFormDB != null ? messageFormDB.getViewId() : "";
    }

    @Override
    public String getViewLocale() {
        return messageFormDB != null ? messageFormDB.getViewLocale() : "";
    }

    @Override
    public String getViewModel() {
        return messageFormDB != null ? messageFormDB.getViewModel() : "";
    }

    /**
     * A message with no form reports false here, that is, it counts as valid.
     */
    @Override
    public boolean isInvalid() {
        return messageFormDB != null ? messageFormDB.isInvalid() : false;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    @Override
    public void setBegin(String begin) {
        this.messageGapDB.setBegin(begin);
    }

    @Override
    public void setBeginCreated(long beginCreated) {
        this.messageGapDB.setBeginCreated(beginCreated);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreatedLocal(long createdLocal) {
        this.createdLocal = createdLocal;
    }

    public void setCreatedServer(long createdServer) {
        this.createdServer = createdServer;
    }

    @Override
    public void setEnd(String end) {
        this.messageGapDB.setEnd(end);
    }

    @Override
    public void setEndCreated(long endCreated) {
        this.messageGapDB.setEndCreated(endCreated);
    }

    /**
     * Ignores the value when no form is attached, so setMessageFormDB must come first for the time
     * to be kept; setFormSentTime below works the same way.
     */
    public void setFormResponseTime(Long responseTime) {
        if (messageFormDB != null) messageFormDB.setResponseTime(responseTime);
    }

    public void setFormSentTime(Long sentTime) {
        if (messageFormDB != null) messageFormDB.setSentTime(sentTime);
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setMessageFormDB(MessageFormDB messageFormDB) {
        this.messageFormDB = messageFormDB;
    }

    public void setMessageGapDB(MessageGapDB messageGapDB) {
        this.messageGapDB = messageGapDB;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through getFiles
     * and getMessagesFile.
     */
    public void setMessagesFile(ArrayList<MessageFileDB> messagesFile) {
        this.messagesFile = messagesFile;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSendMessageTypeDB(SendMessageTypeDB sendMessageTypeDB) {
        this.sendMessageTypeDB = sendMessageTypeDB;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the caller's list itself; the invited-user name and count methods read whatever list
     * is set here.
     */
    public void setUsersInvitedList(ArrayList<User> usersInvitedList) {
        this.usersInvitedList = usersInvitedList;
    }

    /**
     * Lists every field, reading messageGapDB directly rather than through the gap accessors, so
     * it works with no gap attached and prints null there. Nested objects and lists appear through
     * their own string forms; the form, gap and send-type classes shown declare no toString, so
     * they print in Object's default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "Message{" +
                "localId=" + localId +
                ", msgId='" + msgId + '\'' +
                ", reqId='" + reqId + '\'' +
                ", created=" + created +
                ", createdLocal=" + createdLocal +
                ", createdServer=" + createdServer +
                ", companyId='" + companyId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", userId='" + userId + '\'' +
                ", tag='" + tag + '\'' +
                ", name='" + name + '\'' +
                ", sendStatus='" + sendStatus + '\'' +
                ", text='" + text + '\'' +
                ", messagesFile=" + messagesFile +
                ", messageFormDB=" + messageFormDB +
                ", messageGapDB=" + messageGapDB +
                ", messageType='" + messageType + '\'' +
                ", usersInvitedList=" + usersInvitedList +
                ", sendMessageTypeDB=" + sendMessageTypeDB +
                ", baseMsgId='" + baseMsgId + '\'' +
                '}';
    }
}
