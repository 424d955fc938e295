package ua.renlalix.ap24v6.services.transfer;

/**
 * Declares no methods and is used only as a listener type.
 */
public interface P2pActionListener {
}
