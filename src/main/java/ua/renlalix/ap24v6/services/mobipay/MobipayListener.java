package ua.renlalix.ap24v6.services.mobipay;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface MobipayListener {}
