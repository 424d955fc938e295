/*
 * Copies the send flag and the type between the bean and the stored form, field by field in each
 * direction.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.SendTypeMessageTextBean;
import ua.renlalix.channels.storage.database.message.SendMessageTypeDB;

public class MessageSendTypeBeanDBConverterImpl extends BaseConverter<SendTypeMessageTextBean, SendMessageTypeDB> implements MessageSendTypeBeanDBConverter {

    @Override
    public SendMessageTypeDB convertInToOut(SendTypeMessageTextBean js) {
        SendMessageTypeDB out = new SendMessageTypeDB();
        out.setSend(js.getSend());
        out.setType(js.getType());
        return out;
    }

    @Override
    public SendTypeMessageTextBean convertOutToIn(SendMessageTypeDB js) {
        SendTypeMessageTextBean out = new SendTypeMessageTextBean();
        // The stored side exposes the flag through isSend, the bean through getSend.
        out.setSend(js.isSend());
        out.setType(js.getType());
        return out;
    }

}
