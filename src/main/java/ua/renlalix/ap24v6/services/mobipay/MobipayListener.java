package ua.renlalix.ap24v6.services.mobipay;

/**
 * The phone lookup of the MobiPay screen: the operators and sum ranges for a foreign number.
 */
public interface MobipayListener {
    io.reactivex.Single<MobiPayInfo> checkPhone(String phone);
}
