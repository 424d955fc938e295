/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package ua.renlalix.ap24v6.channels;

public interface ChannelListener {

}
