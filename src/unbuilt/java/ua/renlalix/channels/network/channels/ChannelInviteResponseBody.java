/*
 * Binds ChannelResponseBody's type parameter to ChannelInviteMessageBean.
 */
package ua.renlalix.channels.network.channels;

import ua.renlalix.channels.dataparser.msg.beans.ChannelInviteMessageBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

public class ChannelInviteResponseBody extends ChannelResponseBody<ChannelInviteMessageBean> {
}
