/*
 * Holds one chat message as stored locally: identifiers, three timestamps, author, text and
 * attachments, plus two optional sub-records for form data and history gaps. Form accessors
 * tolerate an absent MessageFormDB by returning null, an empty string or false, and form setters
 * then do nothing. Gap accessors call straight through to messageGapDB, so it must be set before
 * any of them is used. The converters in this package fill a Message from parsed beans: they set
 * the text and messageType, then attach either a form record or a file list depending on the kind
 * of message.
 */
package ua.renlalix.ap24v6.channels.message;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelpers;

public class Message {
    protected String baseMsgId;

    protected String channelId;

    protected String companyId;

    protected long created;

    protected long createdLocal;

    protected long createdServer;

    /**
     * Null for non-form messages; every form accessor below checks it before delegating.
     */
    protected MessageFormDB messageFormDB;

    /**
     * Never null-checked here: the begin and end getters and setters dereference it directly.
     */
    protected MessageGapDB messageGapDB;

    protected String messageType;

    /**
     * Starts as an empty list, but setMessagesFile may replace it with null, which getFirstFile
     * allows for.
     */
    protected ArrayList<MessageFileDB> messagesFile = new ArrayList<MessageFileDB>();

    protected String msgId;

    protected String name;

    protected String reqId;

    protected SendMessageTypeDB sendMessageTypeDB;

    protected String sendStatus;

    protected String tag;

    protected String text;

    protected long localId;

    protected String userId;

    public String getBaseMsgId() {
        return baseMsgId;
    }

    public String getBegin() {
        return messageGapDB.getBegin();
    }

    public long getBeginCreated() {
        return messageGapDB.getBeginCreated();
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public long getCreated() {
        return created;
    }

    public long getCreatedLocal() {
        return createdLocal;
    }

    public long getCreatedServer() {
        return createdServer;
    }

    public String getEnd() {
        return messageGapDB.getEnd();
    }

    public long getEndCreated() {
        return messageGapDB.getEndCreated();
    }

    public List<MessageFileDB> getFiles() {
        return messagesFile;
    }

    /**
     * Returns null when the list is null or empty, otherwise the first attachment. For example, a
     * FILE message converted from two files yields the first of them.
     */
    public MessageFileDB getFirstFile() {
        ArrayList<MessageFileDB> messagesFile = this.messagesFile;
        if (messagesFile == null || messagesFile.isEmpty() || messagesFile.size() <= 0) {
            return null;
        }
        return messagesFile.get(0);
    }

    /**
     * Unlike the String form accessors, the time accessors return null rather than a default when
     * no form is attached.
     */
    public Long getFormResponseTime() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getResponseTime();
        }
        return null;
    }

    public Long getFormSentTime() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getSentTime();
        }
        return null;
    }

    public long getLocalId() {
        return localId;
    }

    public MessageFormDB getMessageFormDB() {
        return messageFormDB;
    }

    public MessageGapDB getMessageGapDB() {
        return messageGapDB;
    }

    public String getMessageType() {
        return messageType;
    }

    public ArrayList<MessageFileDB> getMessagesFile() {
        return messagesFile;
    }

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
     * Falls back to an empty string without a form. A form whose response data was never set still
     * returns null.
     */
    public String getResponseData() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getResponseData();
        }
        return "";
    }

    public SendMessageTypeDB getSendMessageTypeDB() {
        return sendMessageTypeDB;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    /**
     * Same value as getName; there is no separate subject field.
     */
    public String getSubjectName() {
        return this.name;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Exposes the stored text as a CharSequence by way of getText_2.
     */
    public CharSequence getText() {
        return getText_2();
    }

    public String getUserId() {
        return userId;
    }

    public String getView() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getView();
        }
        return "";
    }

    public String getViewId() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getViewId();
        }
        return "";
    }

    public String getViewLocale() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getViewLocale();
        }
        return "";
    }

    public String getViewModel() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.getViewModel();
        }
        return "";
    }

    /**
     * Without a form, a message counts as valid.
     */
    public boolean isInvalid() {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            return messageFormDB.isInvalid();
        }
        return false;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    /**
     * Throws NullPointerException if setMessageGapDB has not been called first; the same holds for
     * the other gap setters.
     */
    public void setBegin(String begin) {
        messageGapDB.setBegin(begin);
    }

    public void setBeginCreated(long beginCreated) {
        messageGapDB.setBeginCreated(beginCreated);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreatedLocal(long createdLocal) {
        this.createdLocal = createdLocal;
    }

    public void setCreatedServer(long createdServer) {
        this.createdServer = createdServer;
    }

    public void setEnd(String end) {
        messageGapDB.setEnd(end);
    }

    public void setEndCreated(long endCreated) {
        messageGapDB.setEndCreated(endCreated);
    }

    /**
     * Silently ignored when no form is attached, so the form must be set before the time can be
     * kept.
     */
    public void setFormResponseTime(Long formResponseTime) {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            messageFormDB.setResponseTime(formResponseTime);
        }
    }

    public void setFormSentTime(Long formSentTime) {
        MessageFormDB messageFormDB = this.messageFormDB;
        if (messageFormDB != null) {
            messageFormDB.setSentTime(formSentTime);
        }
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Replacing or clearing the form changes what every form getter returns; clearing it switches
     * them to their defaults.
     */
    public void setMessageFormDB(MessageFormDB messageFormDB) {
        this.messageFormDB = messageFormDB;
    }

    public void setMessageGapDB(MessageGapDB messageGapDB) {
        this.messageGapDB = messageGapDB;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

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

    @Override
    public String toString() {
        // Builds the text in one chain, then hands the builder, baseMsgId and the closing quote
        // and brace to StringHelpers.appendTwoStrings to finish it. Null fields print as the word
        // null.
        return StringHelpers.appendTwoStrings(new StringBuilder("Message{localId=").append(localId).append(", msgId='").append(msgId).append("', reqId='").append(reqId).append("', created=").append(created).append(", createdLocal=").append(createdLocal).append(", createdServer=").append(createdServer).append(", companyId='").append(companyId).append("', channelId='").append(channelId).append("', userId='").append(userId).append("', tag='").append(tag).append("', name='").append(name).append("', sendStatus='").append(sendStatus).append("', text='").append(text).append("', messagesFile=").append(messagesFile).append(", messageFormDB=").append(messageFormDB).append(", messageGapDB=").append(messageGapDB).append(", messageType='").append(messageType).append("', sendMessageTypeDB=").append(sendMessageTypeDB).append(", baseMsgId='"), this.baseMsgId, "'}");
    }

    /**
     * Plain accessor for the text field that getText wraps.
     */
    public String getText_2() {
        return this.text;
    }
}
