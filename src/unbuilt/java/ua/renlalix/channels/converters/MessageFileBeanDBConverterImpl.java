/*
 * Converts a file-message bean into a Message. The shared fields come from the base converter, the
 * notification text becomes the message text and the type is set to FILE. Each attached file
 * becomes a MessageFileDB row with its metadata stored as JSON, and the recipient settings are
 * converted only when present.
 */
package ua.renlalix.channels.converters;

import java.util.ArrayList;

import lib.common.utils.json.JsonConverter;
import lib.common.utils.json.JsonConverterImpl;
import ua.renlalix.channels.dataparser.msg.beans.FileBean;
import ua.renlalix.channels.dataparser.msg.beans.MessageFileBean;
import ua.renlalix.channels.storage.database.message.Message;
import ua.renlalix.channels.storage.database.message.MessageFileDB;

public class MessageFileBeanDBConverterImpl extends BaseConverter<MessageFileBean, Message> implements MessageFileBeanDBConverter {

    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();
    private MessageSendTypeBeanDBConverter messageSendTypeBeanDBConverter = new MessageSendTypeBeanDBConverterImpl();
    private JsonConverter jsonConverter = new JsonConverterImpl();

    @Override
    public Message convertInToOut(MessageFileBean js) {
        Message message = messageBeanDBConverter.convertInToOut(js);
        message.setText(js.getNotificationText());
        message.setMessageType("FILE");

        ArrayList<MessageFileDB> messageFileDBList = new ArrayList<MessageFileDB>();

        // Each file bean gives one row, in the same order; an empty list gives an empty row list,
        // and the list itself is iterated without a null check.
        for (FileBean fileBean : js.getFilesList()) {
            MessageFileDB messageFileDB = new MessageFileDB();
            messageFileDB.setUrl(fileBean.getUrl());
            messageFileDB.setType(fileBean.getType());
            messageFileDB.setSize(fileBean.getSize());
            messageFileDB.setName(fileBean.getName());
            // The metadata object is kept as the JSON string produced by the shared JsonConverter.
            messageFileDB.setMetaJson(jsonConverter.toJson(fileBean.getMeta()));
            messageFileDBList.add(messageFileDB);
        }

        message.setMessagesFile(messageFileDBList);

        // A null recipient leaves the Message's send type unset.
        if (js.getTo() != null)
            message.setSendMessageTypeDB(messageSendTypeBeanDBConverter.convertInToOut(js.getTo()));

        return message;
    }

    @Override
    public MessageFileBean convertOutToIn(Message js) {
        return null;
    }
}
