/*
 * Sends the two P2P calls, each as a "p2p" NetworkRequest with a JSON body, through the shared
 * NetworkApi from NetworkConfig. The check call sends a caller-supplied key/value pair plus
 * currency, bank and action "check". The info call sends the serialized transfer parameters with
 * action "info" and scheme 1 merged in. Each returns the request's Single mapped by a
 * CreditLimitMapper, which is given a parser for the type captured by a TypeToken.
 */
package ua.renlalix.ap24v6.services.transfer;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.json.JSONObject;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMapper;

import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.config.NetworkConfig;
import ua.renlalix.core.network.helpers.NetworkRequest;

public final class P2pRepositoryImpl implements P2pActionListener {
   @Override
   public Single<Map<String, String>> makeP2PRequestCheck(Pair<String, String> number, String currency, String bank) {
      try {
         NetworkApi networkApi = NetworkConfig.INSTANCE.getNetworkApi();
         // mapOf keeps the pairs in order and a later pair wins on a duplicate key, so if number's
         // key is "currency", "bankB" or "action", the caller's value is replaced.
         Map params = MapsKt.mapOf(number, TuplesKt.to("currency", currency), TuplesKt.to("bankB", bank), TuplesKt.to("action", "check"));
         JSONObject bodyJson = params == null ? new JSONObject() : new JSONObject(networkApi.getParser().toJson(params));
         Type type = new CheckP2pResponseType().getType();
         NetworkRequest request = new NetworkRequest("p2p", null, null, bodyJson);

         Single response = networkApi.getNetworkConfiguration().performRequest(request, null);
         return response.map(new CreditLimitMapper(0, new CheckP2pResponseParser(networkApi, type)));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public Single<P2pInfoResponse> makeP2PRequestInfo(P2pParams transferParam) {
      try {
         NetworkApi networkApi = NetworkConfig.INSTANCE.getNetworkApi();
         Map bodyMap = MapsKt.mapOf(TuplesKt.to("action", "info"), TuplesKt.to("scheme", Integer.valueOf(1)));
         JSONObject bodyJson;
         if (bodyMap != null && !bodyMap.isEmpty()) {
            bodyJson = new JSONObject(networkApi.getParser().toJson(transferParam));
            JSONObject bodyMapJson = new JSONObject(networkApi.getParser().toJson(bodyMap));
            Iterator<String> keys = bodyMapJson.keys();

            // The action and scheme keys are copied over the serialized transfer fields and
            // overwrite any fields with the same names; for example {"x":1} becomes
            // {"x":1,"action":"info","scheme":1}.
            while (keys.hasNext()) {
               String key = keys.next();
               bodyJson.put(key, bodyMapJson.get(key));
            }
         } else if ((Object) transferParam instanceof JSONObject) {
            bodyJson = (JSONObject) (Object) transferParam;
         } else {
            bodyJson = new JSONObject(networkApi.getParser().toJson(transferParam));
         }

         Type type = new P2pInfoResponseType().getType();
         NetworkRequest request = new NetworkRequest("p2p", null, null, bodyJson);

         Single response = networkApi.getNetworkConfiguration().performRequest(request, null);
         return response.map(new CreditLimitMapper(0, new P2pInfoResponseParser(networkApi, type)));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows checked exceptions (such as JSONException) without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
