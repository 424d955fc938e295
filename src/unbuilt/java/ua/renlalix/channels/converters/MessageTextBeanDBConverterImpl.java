/*
 * Converts text messages in both directions. Going forward, the shared base conversion fills the
 * common fields, then the TEXT type, the text and, when present, the recipient settings are added.
 * Going back, a new bean gets only the text, channel, company and recipient settings, and other
 * base fields stay unset.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.MessageTextBean;
import ua.renlalix.channels.storage.database.message.Message;

public class MessageTextBeanDBConverterImpl extends BaseConverter<MessageTextBean, Message> implements MessageTextBeanDBConverter {

    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();
    private MessageSendTypeBeanDBConverter messageSendTypeBeanDBConverter = new MessageSendTypeBeanDBConverterImpl();

    @Override
    public Message convertInToOut(MessageTextBean js) {
        Message message = messageBeanDBConverter.convertInToOut(js);
        message.setMessageType("TEXT");
        message.setText(js.getText());

        if (js.getTo() != null)
            message.setSendMessageTypeDB(messageSendTypeBeanDBConverter.convertInToOut(js.getTo()));

        return message;
    }

    @Override
    public MessageTextBean convertOutToIn(Message message) {
        MessageTextBean out = new MessageTextBean();
        out.setText(message.getText());
        out.setChannelId(message.getChannelId());
        out.setCompanyId(message.getCompanyId());
        // With no stored send-type data, the bean's recipient stays unset.
        if (message.getSendMessageTypeDB() != null)
            out.setTo(messageSendTypeBeanDBConverter.convertOutToIn(message.getSendMessageTypeDB()));
        return out;
    }

}
