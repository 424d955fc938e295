/*
 * Abstract MobiPay data source. Subclasses supply requestPayment, while checkPhone is built in and
 * returns a Single whose value is the parsed MobiPayInfo for the given phone.
 */
package ua.renlalix.ap24v6.services.mobipay;

import com.google.android.gms.internal.mlkit_common.n0;
import com.google.android.gms.internal.mlkit_vision_text_common.j0;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser;
import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.helpers.ParamsHolder;

/**
 * Subclasses return an io.reactivex.Single for the given value and flag.
 */
public abstract class MobipayRepository implements MobipayListener {
    public abstract io.reactivex.Single<PaymentsResponse> requestPayment(String value, boolean flag);

    /**
     * Posts the phone to the "mobipay" service with action "checkPhone"; the answer is parsed
     * as MobiPayInfo (variant 23 of CreditLimitResponseParser).
     */
    @Override
    public io.reactivex.Single<MobiPayInfo> checkPhone(String phone) {
        NetworkApi netApi = j0.a;
        // The NetworkApi comes from shared static state and must be set before the first call.
        // Otherwise IllegalStateException is thrown at call time, before any Single exists.
        if (netApi == null) {
            throw new IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi");
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("action", "checkPhone");
        Type type = new MobiPayRequestType().getType();
        CreditLimitResponseParser parser = new CreditLimitResponseParser(netApi, type, 23);
        // The map runs once per emitted text and casts the parser's Object result to MobiPayInfo.
        // A result of another type fails the Single with ClassCastException.
        return n0.i(netApi, new ParamsHolder("mobipay", null, null, new JSONObject(params)), null, type)
                .map(text -> (MobiPayInfo) parser.invoke(text));
    }
}
