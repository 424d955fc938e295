/*
 * Declares the conversions for file messages, adding list forms of both directions to the
 * single-object methods inherited from MessageConverter.
 */
package ua.renlalix.ap24v6.channels.message;

import java.util.List;

import ua.renlalix.ap24v6.channels.converters.MessageConverter;

public interface MessageFileBeanDBConverter extends MessageConverter {
    @Override
    Object convertInToOut(Object entity);

    List<Object> convertListInToOut(List<Object> list);

    List<Object> convertListOutToIn(List<Object> list);

    @Override
    Object convertOutToIn(Object bean);
}
