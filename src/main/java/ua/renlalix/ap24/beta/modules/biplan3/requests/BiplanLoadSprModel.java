/*
 * Builds the parameter map for a "loadSpr" call and reads the reply into a list of cell models.
 * Callers construct it with config, company, filter and service id, may then set an alias, a
 * dependency filter and the flag that enables it, and call getHashMapRequest to get the
 * parameters. After the call, the reply text goes to parseResponse, and the result is read through
 * getCellModels. Both methods rethrow any failure unchecked.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.CellModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ComboBoxConf;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ParamConf;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public final class BiplanLoadSprModel {

    /**
     * Wraps the dependency filter string so that JsonMapper serializes it as a JSON object built
     * from its single field, instead of as a bare string.
     */
    public static final class DependencyFilter {

        private final String value;

        public DependencyFilter(String value) {
            this.value = value;
        }
    }

    private ParamConf conf;
    private String companyID;
    private String filter;
    private String allies;
    /**
     * The dependency filter is sent only when this flag is true and dependencyFilter is non-empty;
     * setting only one of them has no effect on the request.
     */
    private boolean needDependencyFilter;
    private String dependencyFilter;

    public final String getDependencyFilter() {
        return dependencyFilter;
    }

    public final void setDependencyFilter(String value) {
        dependencyFilter = value;
    }

    public final boolean getNeedDependencyFilter() {
        return needDependencyFilter;
    }

    public final void setNeedDependencyFilter(boolean needDependencyFilter) {
        this.needDependencyFilter = needDependencyFilter;
    }

    private final String serviceId;
    /**
     * Starts as an empty list, so getCellModels never returns null unless setCellModels is given
     * null.
     */
    private ArrayList<CellModel> cellModels;


    public BiplanLoadSprModel(ParamConf conf, String companyID, String filter, String serviceId) {
        this.conf = conf;
        this.companyID = companyID;
        this.filter = filter;
        this.serviceId = serviceId;
        this.cellModels = new ArrayList<>();
    }


    /**
     * Each value is put in as a nested object rather than a JSON string, because config and
     * dependency filter are serialized by JsonMapper and then re-parsed into a JSONObject.
     * Example: filter null, allies "", flag false gives only serviceVersion, action, companyID,
     * serviceId and filter "".
     */
    public final HashMap<String, Object> getHashMapRequest() {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("serviceVersion", "2.0");
            hashMap.put("action", "loadSpr");
            hashMap.put("companyID", this.companyID);
            hashMap.put("serviceId", this.serviceId);
            String filterValue = this.filter;
            // A null filter is sent as an empty string, so the "filter" key is always present.
            if (filterValue == null) {
                filterValue = "";
            }
            hashMap.put("filter", filterValue);
            if (this.conf != null) {
                JSONObject configJson = new JSONObject(JsonMapper.getInstance().toJson(this.conf));
                hashMap.put("config", configJson);
            }
            // A null or empty alias leaves out the "propertyAlias" key entirely.
            if (this.allies != null && this.allies.length() != 0) {
                hashMap.put("propertyAlias", this.allies);
            }
            if (needDependencyFilter && this.dependencyFilter != null && this.dependencyFilter.length() != 0) {
                DependencyFilter dependencyFilter = new DependencyFilter(this.dependencyFilter);
                JSONObject dependencyFilterJson = new JSONObject(JsonMapper.getInstance().toJson(dependencyFilter));
                hashMap.put("dependencyFilter", dependencyFilterJson);
            }

            return hashMap;
        } catch (Throwable e) {
            // Checked exceptions such as JSONException reach the caller unwrapped, even though the
            // method declares none.
            throw rethrow(e);
        }
    }


    public final ArrayList<CellModel> getCellModels() {
        return this.cellModels;
    }

    /**
     * The reply is parsed twice: once into a JSONObject to test for "model", then by JsonMapper
     * into a ComboBoxConf. A reply without "model" leaves the previous cellModels unchanged, and
     * text that is not a JSON object throws.
     */
    public final void parseResponse(String reponse) {
        try {
            if (new JSONObject(reponse).has("model")) {
                ComboBoxConf comboBoxConf = (ComboBoxConf) JsonMapper.getInstance().fromJson(reponse, (Class) ComboBoxConf.class);
                // A null result from the mapper is turned into a NullPointerException here, rather
                // than failing later on getCellModelList.
                if (comboBoxConf == null) {
                    throw new NullPointerException();
                }
                ArrayList<CellModel> cellModelList = comboBoxConf.getCellModelList();
                this.cellModels = cellModelList;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final ParamConf getConf() {
        return this.conf;
    }

    public final void setConf(ParamConf paramConf) {
        this.conf = paramConf;
    }

    public final String getCompanyID() {
        return this.companyID;
    }

    public final void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final String getAllies() {
        return this.allies;
    }

    public final void setAllies(String allies) {
        this.allies = allies;
    }

    public final void setCellModels(ArrayList<CellModel> cellModels) {
        this.cellModels = cellModels;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
