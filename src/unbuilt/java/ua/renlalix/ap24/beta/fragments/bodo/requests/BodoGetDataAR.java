/*
 * API request named "bodo_get_data" that sends a city code and whether the city list is wanted.
 * parseResponce deserializes the whole body into BodoGetDataARResponse, and every getter reads
 * from that stored result. The getters must therefore be called only after parsing, since `resp`
 * is null until then.
 */
package ua.renlalix.ap24.beta.fragments.bodo.requests;

import java.util.ArrayList;
import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.fragments.bodo.models.City;
import ua.renlalix.ap24.beta.fragments.bodo.models.YmlCatalog;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class BodoGetDataAR extends ApiRequest {
  private final String              cityCode;
  private final boolean             needCityList;
  private       BodoGetDataARResponse resp;

  public BodoGetDataAR(String cityCode, boolean needCityList) {
    super("bodo_get_data");
    this.cityCode = cityCode;
    this.needCityList = needCityList;
  }

  public ArrayList<City> getCities() {
    return resp.cities;
  }

  public String getDefaultCity() {
    return resp.defaultCity;
  }

  /**
   * The flag is sent as "true" or "false".
   */
  @Override public HashMap<String, String> getParams() {
    HashMap<String, String> map = new HashMap<>();
    map.put("city", cityCode);
    map.put("need_city_list", String.valueOf(needCityList));
    return map;
  }

  public YmlCatalog getYmlCatalog() {
    // Returns null when the response had no data object instead of throwing.
    return resp.data != null ? resp.data.ymlCatalog : null;
  }

  @Override public void parseResponce(String responce) {
    super.parseResponce(responce);
    resp = JsonHelper.getGson()
        .fromJson(responce, BodoGetDataARResponse.class);
  }

  @Override public String toString() {
    return "BodoGetDataAR{" +
        "resp=" + resp +
        '}';
  }


}
