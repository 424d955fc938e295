/*
 * Builds the addInBasket request for a company and task from a list of service forms, and reads
 * back the payment data. Each service is serialized with JsonMapper, filtered by filterConfigObect
 * and nested as resViewForm.services.service; BaseRP then adds the action and posts the map. The
 * reply's data object is mapped to PayDataModel, which getPayDataModel returns once the reply has
 * been parsed.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.biplan3.models.PayDataModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.ServiceViewFormType;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.CountersProperty;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class AddInBasketRP extends BaseRP {

    PayDataModel payDataModel;

    String companyID;
    String taskReference;
    ArrayList<ServiceViewFormType> serviceViewFormTypes;

    public AddInBasketRP(String companyID, String taskReference, ArrayList<ServiceViewFormType> serviceViewFormTypes) {
        this.companyID = companyID;
        this.taskReference = taskReference;
        this.serviceViewFormTypes = serviceViewFormTypes;
    }

    @Override
    public String getAction() {
        return "addInBasket";
    }

    @Override
    public HashMap<String, Object> getProcessDataMap() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONArray jSONArray = new JSONArray();
            // Round-trips each form through JsonMapper so its properties can be edited as org.json
            // objects before sending.
            for (ServiceViewFormType serviceViewFormType :
                    serviceViewFormTypes) {
                JSONObject jsonObject = new JSONObject(JsonMapper.getInstance().toJson(serviceViewFormType));
                filterConfigObect(jsonObject);
                jSONArray.put(jsonObject);
            }

            // Produces {"services": {"service": [...]}} under resViewForm; the inner object is
            // filled after it is added, which works because JSONObject holds the reference.
            JSONObject services = new JSONObject();
            JSONObject resViewForm = new JSONObject();

            resViewForm.put("services", services);
            services.put("service", jSONArray);

            map.put("companyID", companyID);
            map.put("resViewForm", resViewForm);
            map.put("taskReference", taskReference);
        } catch (JSONException e) {
            // A JSONException can only come before the three puts, so in that case the map is
            // returned empty and BaseRP still adds the action.
            e.printStackTrace();
        }

        return map;
    }

    @Override
    public void parseResponce(Object data) {
        // data is the reply's data field passed on by BaseRP; it is turned back into text so that
        // it can be mapped.
        payDataModel = JsonMapper.getInstance().fromJson(data.toString(), PayDataModel.class);
    }

    public PayDataModel getPayDataModel() {
        return payDataModel;
    }

    /**
     * Если в данных есть Counter property не заполнен то убрать его из запроса к серверу,
     * у остальных свойств обнулить config
     *
     * @param jsonObject of JsonObject ServiceViewFormType
     */
    private void filterConfigObect(JSONObject jsonObject) throws JSONException {
        // A service without a "property" array is sent as it is.
        JSONArray propertyJSONArray = jsonObject.optJSONArray("property");
        if (propertyJSONArray == null) return;
        JSONArray filtredArray = new JSONArray();

        // Properties are copied into a new array, and a dropped counter is simply not copied, so
        // the indexes stay valid while looping.
        for (int i = 0; i < propertyJSONArray.length(); i++) {
            JSONObject jSONObject = propertyJSONArray.getJSONObject(i);

            if (!ignoreNotValidCounter(jSONObject)) {
                // In org.json, putting null removes the key, so each property that is kept is sent
                // without its config.
                jSONObject.put("config", null);
                filtredArray.put(jSONObject);
            }

        }

        jsonObject.put("property", filtredArray);
    }

    /**
     * Если необязательный счетчик не заполнен, то удалить его из свойств
     */
    private boolean ignoreNotValidCounter(JSONObject property) {

        try {
            // Only a CountersProperty whose config is not required can be dropped. It is dropped
            // when any counter lacks a number, a previous value or a current value, and the loop
            // stops at the first such counter.
            if ("CountersProperty".equals(property.optString("type"))) {

                CountersProperty p = JsonMapper.getInstance().fromJson(property.toString(), CountersProperty.class);
                if (!p.getConfig().getRequired()) {
                    boolean hasEmptyField = false;
                    // With no counters, hasEmptyField stays false and the property is kept.
                    for (CountersProperty.ValueBean.CounterBean cb : p.getValue().getCounter()) {

                        hasEmptyField = StringUtils.isEmpty(cb.getNumber())
                                || StringUtils.isEmpty(cb.getPrevValue())
                                || StringUtils.isEmpty(cb.getCurrValue());
                        if (hasEmptyField) break;
                    }
                    return hasEmptyField;
                }

            }

        } catch (Exception e) {
            // Any failure while mapping or reading the counter, such as a null config or value, is
            // printed and the property is kept.
            e.printStackTrace();
        }

        return false;
    }
}
