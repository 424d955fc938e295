package ua.renlalix.ap24v6.actualization;

/**
 * Declares no methods, so implementers have nothing to define.
 */
public interface ActualizationCallback {

}
