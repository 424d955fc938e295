/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package ua.renlalix.ap24v6.channels;

public abstract class BaseChannel {

}
