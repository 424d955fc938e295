/*
 * Converter contract between operator settings from the network and their stored OperatorSettings
 * record.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.network.operator_settings.OperatorSettingDataBean;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettings;

public interface OperatorSettingsBeanDBConverter extends Converter<OperatorSettingDataBean, OperatorSettings> {
}
