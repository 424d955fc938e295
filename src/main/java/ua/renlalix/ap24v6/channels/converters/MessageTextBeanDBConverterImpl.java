/*
 * Converts text message beans to Message records and back with the help of two helper converters.
 * Going forward, the base converter fills the shared fields, then this class marks the record
 * TEXT, copies the text and converts the optional send-type part. Going backward, it builds a new
 * bean from the stored text, channel id and company id, and converts the send-type part only when
 * one is stored.
 */
package ua.renlalix.ap24v6.channels.converters;

import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageTextBean;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.SendTypeMessageTextBean;
import ua.renlalix.ap24v6.channels.message.Message;
import ua.renlalix.ap24v6.channels.message.SendMessageTypeDB;

/**
 * Converts text message dto beans to DB models and back.
 */
public class MessageTextBeanDBConverterImpl extends BaseMessageConverter implements MessageTextBeanDBConverter {

    /**
     * Each instance owns its own pair of helpers, created along with the object.
     */
    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();
    private MessageSendTypeBeanDBConverter messageSendTypeBeanDBConverter = new MessageSendTypeBeanDBConverterImpl();


    @Override
    public Object convertInToOut(Object msgIn) {
        // The cast selects the typed overload below instead of recursing; an argument that is not
        // a MessageTextBean throws ClassCastException.
        return convertInToOut((MessageTextBean) msgIn);
    }

    @Override
    public Object convertOutToIn(Object bdIn) {
        return convertOutToIn((Message) bdIn);
    }

    /**
     * From dto bean to DB model;
     *
     * @param msgIn message in base
     * @return message out
     */
    public Message convertInToOut(MessageTextBean msgIn) {
        Message msgOut = (Message) messageBeanDBConverter.convertInToOut(msgIn);
        msgOut.setMessageType("TEXT");
        msgOut.setText(msgIn.getText());
        // A null recipient leaves the record's send type unset instead of passing null to the
        // helper.
        if (msgIn.getTo() != null)
            msgOut.setSendMessageTypeDB((SendMessageTypeDB) messageSendTypeBeanDBConverter.convertInToOut(msgIn.getTo()));
        return msgOut;
    }

    /**
     * From DB model to dto bean;
     *
     * @param bdMsgIn message in
     * @return message out
     */
    public MessageTextBean convertOutToIn(Message bdMsgIn) {
        MessageTextBean msgOut = new MessageTextBean();
        msgOut.setText(bdMsgIn.getText_2());
        msgOut.setChannelId(bdMsgIn.getChannelId());
        msgOut.setCompanyId(bdMsgIn.getCompanyId());
        if (bdMsgIn.getSendMessageTypeDB() != null)
            msgOut.setTo((SendTypeMessageTextBean) messageSendTypeBeanDBConverter.convertOutToIn(bdMsgIn.getSendMessageTypeDB()));
        return msgOut;
    }
}
