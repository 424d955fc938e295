/*
 * Converter contract mapping a channel-invite message bean to a stored Channel record.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.ChannelInviteMessageBean;
import ua.renlalix.channels.storage.database.channel.Channel;

public interface ChannelInviteToChannelBeanDBConverter extends Converter<ChannelInviteMessageBean, Channel> {
}
