/*
 * Empty abstract parent shared by the idle, error, message, text and titled result states.
 */
package ua.renlalix.ap24v6.services.mobipay;

public abstract class MobipayResult {}
