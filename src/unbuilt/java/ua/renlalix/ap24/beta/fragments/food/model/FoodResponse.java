/*
 * Top-level food API response: a status, a FoodData block and several string fields that default
 * to "" when absent. toString prints all of them, with data printed through its own toString.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import com.google.gson.annotations.SerializedName;

public class FoodResponse {
    /**
     * The JSON key "st" is mapped onto status; the other fields use their own names as keys.
     */
    @SerializedName("st")
    private String status;
	private FoodData data;
	private String imei = "";
	private String oper = "";
	private String appkey = "";
	private String typeCode = "";

	public String getAppkey() {
		return appkey;
	}

	public FoodData getData() {
		return data;
	}

	public String getImei() {
		return imei;
	}

	public String getOper() {
		return oper;
	}

	public String getStatus() {
		return status;
	}

	public String getTypeCode() {
		return typeCode;
	}

	@Override
	public String toString() {
		return "FoodResponse{" +
				"status='" + status + '\'' +
				", data=" + data +
				", imei='" + imei + '\'' +
				", oper='" + oper + '\'' +
				", appkey='" + appkey + '\'' +
				", typeCode='" + typeCode + '\'' +
				'}';
	}
}
