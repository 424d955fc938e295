package ua.renlalix.ap24v6.network;

/**
 * Marker interface for the provider of network configurations.
 */
public interface NetworkTag {
}
