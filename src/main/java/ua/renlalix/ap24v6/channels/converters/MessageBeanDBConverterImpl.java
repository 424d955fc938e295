package ua.renlalix.ap24v6.channels.converters;

import ua.renlalix.ap24v6.channels.dataparser.msg.beans.BaseMessageBean;
import ua.renlalix.ap24v6.channels.message.Message;

/**
 * Converts message dto beans to DB models and back.
 */
public class MessageBeanDBConverterImpl extends BaseMessageConverter implements MessageBeanDBConverter {


    /**
     * The cast makes overload resolution pick the typed method, so this does not call itself.
     */
    @Override
    public Object convertInToOut(Object out){
        return convertInToOut((BaseMessageBean)out);
    }

    @Override
    public Object convertOutToIn(Object in){
        return convertOutToIn((Message) in);
    }


    /**
     * From dto bean to DB model;
     */
    public Message convertInToOut(BaseMessageBean msgIn) {
        Message msgOut = new Message();
        msgOut.setBaseMsgId(msgIn.getBaseMsgId());
        msgOut.setMsgId(msgIn.getMsgId());
        msgOut.setCreated(msgIn.getCreated());
        // Server creation time is filled from the same created value as the local one.
        msgOut.setCreatedServer(msgIn.getCreated());
        msgOut.setCompanyId(msgIn.getCompanyId());
        msgOut.setChannelId(msgIn.getChannelId());
        // getUser() must be non-null or this throws NullPointerException.
        msgOut.setUserId(msgIn.getUser().getId());
        msgOut.setName(msgIn.getName());
        msgOut.setTag(msgIn.getTag());
        return msgOut;

    }

    /**
     * From DB model to dto bean; returns an empty bean.
     */
    public BaseMessageBean convertOutToIn(Message bdIn) {
        return new BaseMessageBean();
    }
}
