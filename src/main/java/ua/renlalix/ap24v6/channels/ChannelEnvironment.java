/*
 * Two-value enum that tells a TEST environment apart from a REAL one.
 */
package ua.renlalix.ap24v6.channels;

public enum ChannelEnvironment {
    TEST,
    REAL
}
