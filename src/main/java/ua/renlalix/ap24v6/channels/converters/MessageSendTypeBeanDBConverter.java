package ua.renlalix.ap24v6.channels.converters;

import java.util.List;

public interface MessageSendTypeBeanDBConverter extends MessageConverter {

    /**
     * From dto bean message send to DB model;
     */
    @Override
    Object convertInToOut(Object msgIn);

    /**
     * Element-wise; the base class returns null for a null list and keeps order.
     */
    List<Object> convertListInToOut(List<Object> list);

    List<Object> convertListOutToIn(List<Object> list);

    /**
     * From DB model message send to dto bean;
     */
    @Override
    Object convertOutToIn(Object bdIn);
}
