/*
 * Result state that carries one message string, fixed at construction.
 */
package ua.renlalix.ap24v6.services.mobipay;

public final class MobipayMessageState extends MobipayResult {
    public final String message;

    public MobipayMessageState(String message) {
        this.message = message;
    }
}
