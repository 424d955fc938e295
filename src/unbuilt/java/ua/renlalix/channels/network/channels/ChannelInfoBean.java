/*
 * Binds ChannelResponseBody's type parameter to ChannelBean.
 */
package ua.renlalix.channels.network.channels;

import ua.renlalix.channels.transport.ChannelResponseBody;

public class ChannelInfoBean extends ChannelResponseBody<ChannelBean> {
}
