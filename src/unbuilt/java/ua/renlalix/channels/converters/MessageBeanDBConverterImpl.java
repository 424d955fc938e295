/*
 * Copies the fields common to all message kinds from a bean into a new Message. The text, file,
 * form and invite converters call it first and then add their own fields.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.BaseMessageBean;
import ua.renlalix.channels.storage.database.message.Message;

public class MessageBeanDBConverterImpl extends BaseConverter<BaseMessageBean, Message> implements MessageBeanDBConverter {

    @Override
    public Message convertInToOut(BaseMessageBean js) {
        Message out = new Message();
        out.setBaseMsgId(js.getBaseMsgId());
        out.setMsgId(js.getMsgId());
        out.setCreated(js.getCreated());
        // The bean's created time fills both the local and the server creation times.
        out.setCreatedServer(js.getCreated());
        out.setCompanyId(js.getCompanyId());
        out.setChannelId(js.getChannelId());
        // The bean must carry a user, since its id is read without a null check.
        out.setUserId(js.getUser().getId());
        out.setName(js.getName());
        out.setTag(js.getTag());
        return out;
    }

    @Override
    public BaseMessageBean convertOutToIn(Message db) {
        return new BaseMessageBean();
    }

}
