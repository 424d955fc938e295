/*
 * Builds the "eo_country_info" API request. getParams packs the provider and every caller-supplied
 * key/value pair into one JSON object and sends it as the string value of a single "params" entry.
 * For example, provider "p" with mapParams {code: "UA"} yields params = a JSON object holding
 * provider "p" and code "UA".
 */
package ua.renlalix.ap24.beta.modules.singlewindow.requests;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.utils.DebugLog;

public final class GetCountryInfoRequest extends ApiRequestBased {
   private final HashMap<String, String> mapParams;
   private final String provider;

   /**
    * Map entries are put after provider, so an entry keyed "provider" replaces the constructor's
    * value. A JSONException is logged, and whatever was put before it is still serialized.
    */
   @Override
   public HashMap<String, String> getParams() {
      HashMap<String, String> map = new HashMap<>();
      JSONObject jo = new JSONObject();

      try {
         jo.put("provider", this.provider);
         Iterable<Map.Entry<String, String>> entries = this.mapParams.entrySet();

         for (Map.Entry<String, String> entry : entries) {
            jo.put(entry.getKey(), entry.getValue());
         }
      } catch (JSONException e) {
         DebugLog.logException(e);
      }

      String json = jo.toString();
      Intrinsics.checkExpressionValueIsNotNull(json, "jo.toString()");
      String key = "params";
      String value = json;
      map.put(key, value);
      return map;
   }

   public final String getProvider() {
      return this.provider;
   }

   /**
    * The map reference is stored without copying, so changes the caller makes later to that map
    * show up in each getParams result.
    */
   public GetCountryInfoRequest(HashMap<String, String> mapParams, String provider) {
      super("eo_country_info");
      Intrinsics.checkParameterIsNotNull(mapParams, "mapParams");
      Intrinsics.checkParameterIsNotNull(provider, "provider");
      this.mapParams = mapParams;
      this.provider = provider;
   }
}
