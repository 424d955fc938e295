package ua.renlalix.ap24v6.channels.converters;

import ua.renlalix.ap24v6.channels.dataparser.msg.beans.SendTypeMessageTextBean;
import ua.renlalix.ap24v6.channels.message.SendMessageTypeDB;

public class MessageSendTypeBeanDBConverterImpl extends BaseMessageConverter implements MessageSendTypeBeanDBConverter {

    /**
     * The cast selects the typed overload rather than this method, so there is no recursion.
     */
    @Override
    public Object convertInToOut(Object msgIn) {
        return convertInToOut((SendTypeMessageTextBean) msgIn);
    }

    @Override
    public Object convertOutToIn(Object msgIn) {
        return convertOutToIn((SendMessageTypeDB) msgIn);
    }

    /**
     * From dto bean message send to DB model;
     *
     * @param msgIn message in
     * @return message out
     */
    public SendMessageTypeDB convertInToOut(SendTypeMessageTextBean msgIn) {
        SendMessageTypeDB msgOut = new SendMessageTypeDB();
        msgOut.setSend(msgIn.getSend());
        msgOut.setType(msgIn.getType());
        return msgOut;
    }

    /**
     * From DB model message send to dto bean;
     *
     * @param bdMsgIn message in
     * @return message out
     */
    public SendTypeMessageTextBean convertOutToIn(SendMessageTypeDB bdMsgIn) {
        SendTypeMessageTextBean msgOut = new SendTypeMessageTextBean();
        // Read with isSend on the DB side but getSend on the bean; both directions copy only send
        // and type.
        msgOut.setSend(bdMsgIn.isSend());
        msgOut.setType(bdMsgIn.getType());
        return msgOut;
    }
}
