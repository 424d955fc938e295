package ua.renlalix.ap24.beta.modules.myDocs.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.myDocs.models.MyDocsCategoryModel;

/**
 * Lists the client's documents: the categories with their file names, and the key the stored
 * files are decoded with.
 */
public class MyDocsListRequest extends ApiRequestBased {

    private final ArrayList<MyDocsCategoryModel> models = new ArrayList<>();
    private String key;

    public MyDocsListRequest(String action) {
        super(action);
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * Reads "key" and the "categories" array of the answer's "data" (or of the answer itself),
     * each with its "category" name and "files" names.
     */
    @Override
    public void parseResponce(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject data = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
        key = data.optString("key", null);
        models.clear();
        JSONArray categories = data.optJSONArray("categories");
        if (categories == null) return;
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            MyDocsCategoryModel model = new MyDocsCategoryModel(category.optString("category"));
            JSONArray files = category.optJSONArray("files");
            if (files != null) {
                for (int j = 0; j < files.length(); j++) {
                    model.getFiles().add(files.getString(j));
                }
            }
            models.add(model);
        }
    }

    public ArrayList<MyDocsCategoryModel> getModels() {
        return models;
    }

    /**
     * Every file of every category, in order.
     */
    public ArrayList<String> getFileNames() {
        ArrayList<String> names = new ArrayList<>();
        for (MyDocsCategoryModel model : models) {
            names.addAll(model.getFiles());
        }
        return names;
    }

    public String getKey() {
        return key;
    }
}
