/*
 * Abstract base with no members, extended by the P2p state classes here.
 */
package ua.renlalix.ap24v6.services.transfer;

public abstract class ServiceHolder {
}
