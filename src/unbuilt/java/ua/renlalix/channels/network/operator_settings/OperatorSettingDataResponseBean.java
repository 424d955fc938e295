package ua.renlalix.channels.network.operator_settings;

import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents OperatorSetting object Response and all its relevant data
 */

public class OperatorSettingDataResponseBean extends ChannelResponseBody<OperatorSettingDataBean> {
}
