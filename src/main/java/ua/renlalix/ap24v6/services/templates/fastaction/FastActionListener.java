package ua.renlalix.ap24v6.services.templates.fastaction;

/**
 * Declares no methods of its own.
 */
public interface FastActionListener {
}
