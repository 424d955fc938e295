/*
 * Turns service, template and address JSON into request objects, template lists and a list
 * adapter, all through static methods with no state of their own. addMacrosesForAddInBiplanRequest
 * expands $name$ references between properties; getAddressTemplates and getOtherTemplates build
 * TemplateModel lists that getTemplatesCommonAdapter groups into TemplatesMenu entries.
 * getCompanyServices and getUserAddressNodes read the shared AppHelper cache and yield null or an
 * empty list while it lacks companyServices or userAddresses.
 */
package ua.renlalix.ap24.beta.fragments.bplan.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.bplan.adapters.TemplateGroupAdapter;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.TemplatesMenu;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.templates.TemplateModel;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.user.UserAddressesModel;

public class BplanParserUtils {
    /**
     * Edits the first element of templateModel in place and returns the same array. Each property
     * field whose string has $ but no } is rebuilt: a $ split leaves literal text at even indexes
     * and property names at odd ones, and each name becomes that property's field of the same
     * name. Example: value "No $acc$/1" with acc.value "55" splits to ["No ", "acc", "/1"] and
     * becomes "No 55/1".
     */
    public static JSONArray addMacrosesForAddInBiplanRequest(JSONArray templateModel) throws JSONException {
        JSONObject jsonObjectGetAddInfo = templateModel.getJSONObject(0);

        JSONObject jsonobjectProperties = jsonObjectGetAddInfo.optJSONObject("properties");

        Iterator<String> keys  = jsonobjectProperties.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            JSONObject jsonObjectTmpProp = jsonobjectProperties.optJSONObject(key);
            if (jsonObjectTmpProp == null) {
                continue;
            }
            Iterator<String> propKeys = jsonObjectTmpProp.keys();
            while (propKeys.hasNext()){
                String key2 = propKeys.next();
                String prop = jsonObjectTmpProp.getString(key2);

                // Replace $name$ macros with the same field of the referenced property
                if (prop.contains("$") && !prop.contains("}")) {
                    String[] propMacros = prop.split("\\$");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < propMacros.length; i++) {
                        if (i % 2 == 0) {
                            sb.append(propMacros[i]);
                        } else if (!propMacros[i].isEmpty()) {
                            JSONObject jsonObjectTmpProp1 = jsonobjectProperties.optJSONObject(propMacros[i]);
                            if (jsonObjectTmpProp1 != null) {
                                sb.append(jsonObjectTmpProp1.optString(key2));
                            }
                        }
                    }
                    jsonObjectTmpProp.put(key2, sb.toString());
                }
            }

        }

        // The fixed flags go only on the first element, after expansion.
        jsonObjectGetAddInfo.put("showHiddenProperties", false);
        jsonObjectGetAddInfo.put("changeHiddenProperties", false);
        jsonObjectGetAddInfo.put("index", 0);
        jsonObjectGetAddInfo.put("check", true);
        jsonObjectGetAddInfo.put("identificationFields", new JSONObject());
        jsonObjectGetAddInfo.put("setIdentification", false);
        return templateModel;
    }

    /**
     * Keys each entry's address string to TemplateModels built from its services, tagged with the
     * entry's address id. Entries without services are skipped; a JSONException drops only that
     * entry, since the put comes last, and a repeated address string replaces the earlier list.
     */
    public static HashMap<String, ArrayList<TemplateModel>> getAddressTemplates(JSONArray serviceByRegionResponse) {
        HashMap<String, ArrayList<TemplateModel>> addressTemplates = new HashMap<>();
        ArrayList<TemplateModel> temporaryServiceList;
        for (int i = 0; i < serviceByRegionResponse.length(); i++) {
            try {
                JSONObject jsonObject = serviceByRegionResponse.getJSONObject(i);
                if (jsonObject.has("services")) {
                    temporaryServiceList = new ArrayList<>();
                    String id = jsonObject.getJSONObject("address").optString("id");
                    String addressId = jsonObject.getJSONObject("address").optString("string");
                    JSONArray servicesArray = jsonObject.getJSONArray("services");
                    for (int i2 = 0; i2 < servicesArray.length(); i2++) {
                        temporaryServiceList.add(new TemplateModel(servicesArray.get(i2).toString(), id));
                    }
                    addressTemplates.put(addressId, temporaryServiceList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return addressTemplates;
    }

    /**
     * Returns null after calling handleMissingCache when nothing is cached, and also null when the
     * cached text is not valid JSON.
     */
    public static JSONObject getCompanyServices() {
        JSONObject tempo = null;
        String companyServices = (String) AppHelper.getCache().get("companyServices");
        if (companyServices == null) {
            AppHelper.handleMissingCache();
            return null;
        }
        try {
            tempo = new JSONObject(companyServices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempo;
    }

    public static JSONObject getCompanyServices(String response) {
        JSONObject tempo = null;
        if (response == null) {
            AppHelper.handleMissingCache();
            return null;
        }
        try {
            tempo = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempo;
    }

    /**
     * Reads data.head from the cached company services; a missing data object or head key leaves
     * the result null.
     */
    public static String getHeadParameter() {
        String head = null;
        try {
            head = getCompanyServices().getJSONObject("data").getString("head");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return head;
    }

    /**
     * Returns the odd-indexed pieces of a $ split, the macro names in order. Example: "x$a$$b$"
     * splits to ["x", "a", "", "b"], since split drops the trailing empty piece, giving [a, b];
     * unlike the expansion above, an empty name is kept.
     */
    public static List<String> getMacroses(String pattern) {
        List<String> macroses = new ArrayList<>();
        String[] propMacros = pattern.split("\\$");
        for (int i = 0; i < propMacros.length; i++) {
            if (i % 2 == 1) {
                macroses.add(propMacros[i]);
            }
        }
        return macroses;
    }

    /**
     * Each element becomes a TemplateModel with an empty address id; invalid template JSON still
     * yields one, with null fields, because the constructor swallows its parse error.
     */
    public static ArrayList<TemplateModel> getOtherTemplates(JSONArray otherData) {
        ArrayList<TemplateModel> others = new ArrayList<>();
        for (int i = 0; i < otherData.length(); i++) {
            try {
                others.add(new TemplateModel(otherData.get(i).toString(), ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return others;
    }

    /**
     * Builds one menu group per address with templates, in HashMap order, then an other-templates
     * group when userTemplatesResponse gives any, and wraps them in a new TemplateGroupAdapter.
     */
    public static TemplateGroupAdapter getTemplatesCommonAdapter(JSONArray serviceByRegionResponse,  JSONArray userTemplatesResponse) {
        ArrayList<TemplatesMenu> menu = new ArrayList<>();
        for (Map.Entry<String, ArrayList<TemplateModel>> entry : getAddressTemplates(serviceByRegionResponse).entrySet()) {
            TemplatesMenu localTemplatesMenu = new TemplatesMenu(entry.getKey());
            localTemplatesMenu.setGroupTemplates(entry.getValue());
            if (localTemplatesMenu.getGroupTemplates().size() > 0) {
                menu.add(localTemplatesMenu);
            }

        }

        TemplatesMenu otherTemplates = new TemplatesMenu(AppHelper.getString(R.string.other_templates));
        otherTemplates.setGroupTemplates(BplanParserUtils.getOtherTemplates(userTemplatesResponse));
        if (otherTemplates.getGroupTemplates().size() > 0) {
            menu.add(otherTemplates);
        }

        TemplateGroupAdapter adapterLocal = null;
        if (adapterLocal == null) {
            adapterLocal = new TemplateGroupAdapter(menu, AppHelper.context);
        } else {
            adapterLocal.dataSet(menu);
        }

        adapterLocal.notifyDataSetChanged();
        return adapterLocal;
    }

    /**
     * Collects, across every data entry of the cached userAddresses model, the address nodes whose
     * id is the string "4".
     */
    public static List<UserAddressesModel.InnerData.Data.Address.Node> getUserAddressNodes() {
        UserAddressesModel userAddressesModel = ((UserAddressesModel) AppHelper.getCache().get("userAddresses"));
        List<UserAddressesModel.InnerData.Data.Address.Node> userAddresses = new ArrayList<>();
        if (userAddressesModel != null) {
            for(UserAddressesModel.InnerData.Data data : userAddressesModel.data.data) {
                for(UserAddressesModel.InnerData.Data.Address.Node node : data.address.nodes) {
                    if ("4".equals(node.id)) {
                        userAddresses.add(node);
                    }
                }
            }
        }
        return userAddresses;
    }

    /**
     * Indexes each properties entry by its key and writes that key into the entry itself, so the
     * input objects change too; throws if any entry is not an object.
     */
    public static HashMap<String, JSONObject> servicePropsToMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, JSONObject> result = new HashMap<>();
        JSONObject propertiesJsonObject = jsonObject.getJSONObject("properties");
        for (Iterator<String> it = propertiesJsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject fieldJsonObject = propertiesJsonObject.getJSONObject(key);
            fieldJsonObject.put("key", key);
            result.put(key, fieldJsonObject);
        }
        return result;
    }
}
