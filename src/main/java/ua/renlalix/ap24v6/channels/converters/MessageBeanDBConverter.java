package ua.renlalix.ap24v6.channels.converters;

import java.util.List;

/**
 * Converts message dto beans to DB models and back.
 */
public interface MessageBeanDBConverter extends MessageConverter {

    /**
     * From dto bean to DB model;
     */
    @Override
    Object convertInToOut(Object msgIn);

    /**
     * Applies convertInToOut per element; BaseMessageConverter returns null for a null list.
     */
    List<Object> convertListInToOut(List<Object> list);

    List<Object> convertListOutToIn(List<Object> list);

    /**
     * From DB model to dto bean;
     */
    @Override
    Object convertOutToIn(Object bdIn);
}
