/*
 * Converter contract between text-message beans and stored Message records.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.MessageTextBean;
import ua.renlalix.channels.storage.database.message.Message;

public interface MessageTextBeanDBConverter extends Converter<MessageTextBean, Message> {
}
