/*
 * Final class with no fields or methods; it holds no state.
 */
package ua.renlalix.ap24v6.services.mobipay;

public final class MobipayEmpty {}
