/*
 * ServiceHolder subtype with no fields; equality is identity, since nothing is overridden.
 */
package ua.renlalix.ap24v6.services.transfer;

public final class P2pEmptyState extends ServiceHolder {
}
