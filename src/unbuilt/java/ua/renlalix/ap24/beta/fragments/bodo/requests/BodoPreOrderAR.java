/*
 * API request named "bodo_pre_order" with no parameters, which keeps only the data.delivery list
 * from the parsed response.
 */
package ua.renlalix.ap24.beta.fragments.bodo.requests;

import java.util.ArrayList;
import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.fragments.bodo.models.CityPickup;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class BodoPreOrderAR extends ApiRequest {

  private ArrayList<CityPickup> delivery;

  public BodoPreOrderAR() {
    super("bodo_pre_order");
  }

  public ArrayList<CityPickup> getDelivery() {
    return delivery;
  }

  @Override public HashMap<String, String> getParams() {
    return new HashMap<>();
  }

  @Override public void parseResponce(String responce) {
    super.parseResponce(responce);
    BodoPreOrderARResponse r = JsonHelper.getGson().fromJson(responce, BodoPreOrderARResponse.class);
    // If the body parses to null or lacks data, delivery keeps its previous value, which is null
    // on a fresh request.
    if (r != null && r.data != null) {
      delivery = r.data.delivery;
    }
  }
}
