/*
 * Converter contract between form-message beans and stored Message records.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.channels.storage.database.message.Message;

public interface MessageViewFormBeanDBConverter extends Converter<MessageViewFormBean, Message> {
}
