/*
 * Stateless result state exposed as the single shared INSTANCE.
 */
package ua.renlalix.ap24v6.services.mobipay;

public final class MobipayIdleState extends MobipayResult {
    public static final MobipayIdleState INSTANCE = new MobipayIdleState();
}
