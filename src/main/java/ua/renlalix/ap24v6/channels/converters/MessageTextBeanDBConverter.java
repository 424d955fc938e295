package ua.renlalix.ap24v6.channels.converters;

import java.util.List;

/**
 * Converts text message dto beans to DB models and back.
 */
public interface MessageTextBeanDBConverter extends MessageConverter {

    /**
     * From dto bean to DB model;
     */
    @Override
    Object convertInToOut(Object msgIn);

    List<Object> convertListInToOut(List<Object> msgContent);

    List<Object> convertListOutToIn(List<Object> msgContent);

    /**
     * From DB model to dto bean;
     */
    @Override
    Object convertOutToIn(Object bdIn);
}
