/*
 * Marker interface with no members; SwipeRevealLayout holds its revealTarget under this type.
 */
package ua.renlalix.ap24v6.views;

public interface RevealTarget {

}
