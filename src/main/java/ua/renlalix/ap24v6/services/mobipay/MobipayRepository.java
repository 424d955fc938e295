package ua.renlalix.ap24v6.services.mobipay;

/**
 * Subclasses return an io.reactivex.w for the given value and flag.
 */
public abstract class MobipayRepository {
    public abstract io.reactivex.w requestPayment(String value, boolean flag);
}
