/*
 * Anonymous TypeToken subclass whose getType gives loadInfo the EdsInfoResponse type to decode
 * into.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import com.google.gson.reflect.TypeToken;

public final class StartEdsViewModel$loadInfo$$inlined$post$1 extends TypeToken<EdsInfoResponse> {
}
