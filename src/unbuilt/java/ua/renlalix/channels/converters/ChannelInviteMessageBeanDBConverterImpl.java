/*
 * Builds a stored Message from a channel-invite bean. The shared base-message conversion fills the
 * common fields first, then the message is tagged CHANNEL_INVITE and gets the invited users from
 * the user converter.
 */
package ua.renlalix.channels.converters;

import java.util.ArrayList;

import ua.renlalix.channels.dataparser.msg.beans.ChannelInviteMessageBean;
import ua.renlalix.channels.storage.database.message.Message;

public class ChannelInviteMessageBeanDBConverterImpl extends BaseConverter<ChannelInviteMessageBean, Message> implements ChannelInviteMessageBeanDBConverter {

    private UserDBConverter userDBConverter = new UserDBConverterImpl();
    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();

    @Override
    public Message convertInToOut(ChannelInviteMessageBean js) {
        Message message = messageBeanDBConverter.convertInToOut(js);
        message.setMessageType("CHANNEL_INVITE");
        // The converted users are copied into a new ArrayList before being stored.
        message.setUsersInvitedList(new ArrayList<>(userDBConverter.convertListInToOut(js.getUsers())));
        return message;
    }

    @Override
    public ChannelInviteMessageBean convertOutToIn(Message js) {
        return null;
    }
}
