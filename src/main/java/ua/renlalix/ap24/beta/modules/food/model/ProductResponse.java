package ua.renlalix.ap24.beta.modules.food.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a whole food response: a status, the data block with items and ref, and several
 * string fields. Fields not present in the JSON keep their empty-string defaults.
 */
public class ProductResponse {
    /**
     * The JSON key "st" is mapped onto status.
     */
    @SerializedName("st")
    private String status;
    private ProductData data;
    private String imei = "";
    private String oper = "";
    private String appkey = "";
    private String typeCode = "";

    public String getStatus() {
        return status;
    }

    public ProductData getData() {
        return data;
    }

    public String getImei() {
        return imei;
    }

    public String getOper() {
        return oper;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String toString() {
        // Includes data through its own toString. ProductData has none, so data appears as an
        // object reference.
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
