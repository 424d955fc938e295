/*
 * Gson target for the bodo_get_data body. cities and data use their field names as JSON keys,
 * while default_city maps onto defaultCity. Its toString is what BodoGetDataAR.toString prints.
 */
package ua.renlalix.ap24.beta.fragments.bodo.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.fragments.bodo.models.City;

public class BodoGetDataARResponse {
  ArrayList<City>      cities;
  @SerializedName("default_city") String   defaultCity;
  BodoGetDataARData            data;

  @Override public String toString() {
    return "Response{" +
        "data=" + data +
        ", defaultCity='" + defaultCity + '\'' +
        ", cities=" + cities +
        '}';
  }
}
