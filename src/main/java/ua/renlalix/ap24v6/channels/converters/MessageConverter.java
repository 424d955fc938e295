package ua.renlalix.ap24v6.channels.converters;

/**
 * Converts an input model to an output model and back.
 */
public interface MessageConverter {

    /**
     * Shown implementations cast the argument, so a wrong type throws ClassCastException.
     */
    Object convertInToOut(Object in);

    Object convertOutToIn(Object out);
}
