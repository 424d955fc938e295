package ua.renlalix.ap24v6.services.mobipay;

/**
 * Subclasses return an io.reactivex.Single for the given value and flag.
 */
public abstract class MobipayRepository {
    public abstract io.reactivex.Single requestPayment(String value, boolean flag);
}
