/*
 * Converts a parsed file-message bean into a stored Message. It reuses the generic message
 * converter for the shared fields, then adds the attachment list and an optional send-type record.
 * The Object-typed overrides just cast and forward to the typed methods.
 */
package ua.renlalix.ap24v6.channels.message;

import java.util.ArrayList;

import ua.renlalix.ap24v6.channels.converters.BaseMessageConverter;
import ua.renlalix.ap24v6.channels.converters.MessageBeanDBConverter;
import ua.renlalix.ap24v6.channels.converters.MessageBeanDBConverterImpl;
import ua.renlalix.ap24v6.channels.converters.MessageSendTypeBeanDBConverter;
import ua.renlalix.ap24v6.channels.converters.MessageSendTypeBeanDBConverterImpl;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.FileBean;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageFileBean;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;

public class MessageFileBeanDBConverterImpl extends BaseMessageConverter implements MessageFileBeanDBConverter {

    /**
     * Supplies the shared fields; its result is cast to Message, so it must produce one.
     */
    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();
    private MessageSendTypeBeanDBConverter messageSendTypeBeanDBConverter = new MessageSendTypeBeanDBConverterImpl();

    @Override
    public Object convertInToOut(Object obj) {
        return convertInToOut((MessageFileBean) obj);
    }

    public MessageFileBean convertOutToIn(Message message) {
        return null;
    }

    /**
     * The base conversion's text is overwritten with the notification text, and the type is fixed
     * to FILE.
     */
    public Message convertInToOut(MessageFileBean bean) {
        Message message = (Message) this.messageBeanDBConverter.convertInToOut(bean);
        message.setText(bean.getNotificationText());
        message.setMessageType("FILE");
        ArrayList<MessageFileDB> messagefiledbList = new ArrayList<>();
        // Builds one MessageFileDB per FileBean, in order. A null files list throws here, and an
        // empty one leaves the message with an empty list.
        for (FileBean file : bean.getFilesList()) {
            MessageFileDB dbFile = new MessageFileDB();
            dbFile.setUrl(file.getUrl());
            dbFile.setType(file.getType());
            dbFile.setSize(file.getSize());
            dbFile.setName(file.getName());
            // Meta is stored as JSON text produced by the shared converter instance.
            dbFile.setMetaJson(JsonConverterFactory.INSTANCE.getInstance().convertToJsonText(file.getMeta()));
            messagefiledbList.add(dbFile);
        }
        message.setMessagesFile(messagefiledbList);
        // Without a to value, the send-type field keeps whatever the base converter set.
        if (bean.getTo() != null) {
            message.setSendMessageTypeDB((SendMessageTypeDB) this.messageSendTypeBeanDBConverter.convertInToOut(bean.getTo()));
        }
        return message;
    }

    @Override
    public Object convertOutToIn(Object entity) {
        return convertOutToIn((Message) entity);
    }
}
