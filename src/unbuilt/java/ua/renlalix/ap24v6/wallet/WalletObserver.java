/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package ua.renlalix.ap24v6.wallet;

public interface WalletObserver {
}
