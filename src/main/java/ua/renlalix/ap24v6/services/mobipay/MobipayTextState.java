/*
 * Result state with a single text string, set at construction.
 */
package ua.renlalix.ap24v6.services.mobipay;

public final class MobipayTextState extends MobipayResult {
    public final String text;

    public MobipayTextState(String text) {
        this.text = text;
    }
}
