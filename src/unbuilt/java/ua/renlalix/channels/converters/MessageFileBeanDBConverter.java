/*
 * Converter contract from file-message beans to stored Message records.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.MessageFileBean;
import ua.renlalix.channels.storage.database.message.Message;

public interface MessageFileBeanDBConverter extends Converter<MessageFileBean, Message> {
}
