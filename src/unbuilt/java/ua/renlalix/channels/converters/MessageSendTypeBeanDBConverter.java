/*
 * Converter contract between a message's send-type bean and its stored SendMessageTypeDB form.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.SendTypeMessageTextBean;
import ua.renlalix.channels.storage.database.message.SendMessageTypeDB;

public interface MessageSendTypeBeanDBConverter extends Converter<SendTypeMessageTextBean, SendMessageTypeDB> {
}
