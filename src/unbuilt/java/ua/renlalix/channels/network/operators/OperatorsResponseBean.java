package ua.renlalix.channels.network.operators;

import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents Operators Response
 * used for getting all available operators
 */
public class OperatorsResponseBean extends ChannelResponseBody<OperatorsBean> {

}
