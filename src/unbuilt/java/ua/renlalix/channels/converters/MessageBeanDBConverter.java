/*
 * Converter contract between base message beans and stored Message records.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.BaseMessageBean;
import ua.renlalix.channels.storage.database.message.Message;

public interface MessageBeanDBConverter extends Converter<BaseMessageBean, Message> {
}
