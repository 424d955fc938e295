/*
 * A Gson TypeToken whose getType gives P2pInfoResponse, used to parse info responses.
 */
package ua.renlalix.ap24v6.services.transfer;

import com.google.gson.reflect.TypeToken;

public final class P2pInfoResponseType extends TypeToken<P2pInfoResponse> {
}
