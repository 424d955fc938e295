/*
 * Converter contract between channel-invite message beans and stored Message records.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.ChannelInviteMessageBean;
import ua.renlalix.channels.storage.database.message.Message;

public interface ChannelInviteMessageBeanDBConverter extends Converter<ChannelInviteMessageBean, Message> {
}
