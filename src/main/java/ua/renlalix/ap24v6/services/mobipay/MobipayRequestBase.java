/*
 * Abstract base that holds one string value, set by subclasses through the constructor.
 */
package ua.renlalix.ap24v6.services.mobipay;

public abstract class MobipayRequestBase {
    public final String value;

    public MobipayRequestBase(String value) {
        this.value = value;
    }
}
