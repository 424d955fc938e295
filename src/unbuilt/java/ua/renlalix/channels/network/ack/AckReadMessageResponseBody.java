/*
 * Binds ChannelResponseBody's type parameter to AckReadMessageBean.
 */
package ua.renlalix.channels.network.ack;

import ua.renlalix.channels.dataparser.msg.beans.AckReadMessageBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

public class AckReadMessageResponseBody extends ChannelResponseBody<AckReadMessageBean> {
}
