/*
 * Combo-box parameter configuration made of a table of rows (model) and a column layout (view). It
 * turns each row into key and display strings by matching column aliases. getStringBySequence,
 * getDisplayText, getKey and getKeyText all find a column index in view.column by its alias and
 * read the row cell at that index, except getKey, which reads the next cell. The JSON constructor
 * builds the model from "prevSearchParams". The transient fields hold selection and editing state
 * that is not serialized.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.CellModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.SimpleProperty;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class ComboBoxConf extends ParamConf implements Serializable {
    private ModelBean model;
    private ViewBean view;
    /**
     * Transient, so these values are left out of Java serialization and revert to their defaults
     * after deserialization.
     */
    private transient boolean isEditable;
    private transient int selectedPosition;
    private transient SimpleProperty simplePropertyDest;

    /**
     * Each key in prevSearchParams becomes a row whose cell 0 is the value and cell 1 is the key's
     * name: {"city":"Lviv"} gives the row ["Lviv", "city"]. If the object is missing or
     * unreadable, the exception is logged and the rows collected so far are kept. An empty object
     * has null names, so the loop is skipped.
     */
    public ComboBoxConf(JSONObject paramsJSON) {
        setName("");
        ModelBean modelBean = new ModelBean();
        List<ModelBean.RowBean> rowBeans = new ArrayList<>();

        try {
            JSONObject prevSearchParams = paramsJSON.getJSONObject("prevSearchParams");

            for (int i = 0; prevSearchParams.names() != null && i < prevSearchParams.names().length(); i++) {
                List<ModelBean.RowBean.CellBean> cell = new ArrayList<>();
                ModelBean.RowBean.CellBean cellBean = new ModelBean.RowBean.CellBean(prevSearchParams.names().getString(i));
                cell.add(new ModelBean.RowBean.CellBean(prevSearchParams.get(prevSearchParams.names().getString(i)).toString()));
                cell.add(cellBean);
                rowBeans.add(new ModelBean.RowBean(cell));
            }
        } catch (JSONException e) {
            DebugLog.logException(e);
        }

        modelBean.setRow(rowBeans);
        setModel(modelBean);
        // Uses an empty display, an empty key and a single column with alias "". For the row
        // ["Lviv", "city"], getDisplayText and getKeyText therefore return "Lviv", while getKey
        // returns "city".
        setView(new ViewBean("", "", new ArrayList<>(Collections.singletonList(new ViewBean.ColumnBean("")))));
    }

    /**
     * For each alias, finds the matching column. The inner loop does not break, so the last column
     * with that alias wins. The matching cell values are joined with ";", and unknown aliases are
     * skipped. Example: aliases ["id", "name"], columns [name, id] and row ["Lviv", "7"] give
     * "7;Lviv".
     */
    private String getStringBySequence(String[] aliases, ModelBean.RowBean rowBean) {
        StringBuilder result = new StringBuilder();

        for (String alias : aliases) {
            int index = -1;

            for (int i = 0; i < view.column.size(); i++) {

                ViewBean.ColumnBean columnBean = view.column.get(i);
                if (columnBean.alias.equals(alias)) {
                    index = i;
                }
            }
            if (index != -1) {
                if (result.length() != 0)
                    result.append(";");

                result.append(rowBean.cell.get(index).value);
            }
        }
        return result.toString();
    }

    /**
     * Splits display and key on ";" into alias lists and builds one CellModel per row. With the
     * constructor's layout, "".split(";") yields [""], so both key and value come from cell 0.
     */
    public ArrayList<CellModel> getCellModelList() {

        String[] displayList = view.display.split(";");
        String[] rowList = view.key.split(";");

        ArrayList<CellModel> cellModels = new ArrayList<>();

        for (ModelBean.RowBean rowBean : getModel().getRow()) {

            CellModel model = new CellModel();

            String key = getStringBySequence(rowList, rowBean);
            String value = getStringBySequence(displayList, rowBean);

            model.setKey(key);
            model.setValue(value);

            cellModels.add(model);
        }
        return cellModels;
    }

    /**
     * Returns the cell of the first column whose alias equals the display string, with null turned
     * into "". If no column matches, it returns every non-key column's text in column order, each
     * followed by a space. A null display string gives "".
     */
    public String getDisplayText(int position) {
        String displayText = view.getDisplay();
        String keyText = view.getKey();
        StringBuilder sb = new StringBuilder();
        if (displayText != null) {
            for (int i = 0; i < view.getColumn().size(); i++) {
                ViewBean.ColumnBean columnBean = view.getColumn().get(i);
                String text = model.getRow().get(position).getCell().get(i).getValue();
                if (columnBean.getAlias().equals(displayText)) {
                    return text == null ? "" : text;
                }
	            if(!columnBean.getAlias().equals(keyText)) {
		            sb.append(text).append(" ");
	            }
            }
        }
        return sb.toString();
    }

    /**
     * Finds the key column by alias but reads the cell one position to its right, unlike
     * getKeyText. Returns null when no alias matches.
     */
    public String getKey(int position) {
        String key = view.getKey();
        for (int i = 0; i < view.getColumn().size(); i++) {
            ViewBean.ColumnBean columnBean = view.getColumn().get(i);

            if (columnBean.getAlias().equals(key)) {
                return model.getRow().get(position).getCell().get(i + 1).getValue();
            }
        }
        return null;
    }

    /**
     * Uses the same lookup as getKey but reads the cell at the key column's own index.
     */
    public String getKeyText(int position) {
        String key = view.getKey();
        for (int i = 0; i < view.getColumn().size(); i++) {
            ViewBean.ColumnBean columnBean = view.getColumn().get(i);

            if (columnBean.getAlias().equals(key)) {
                return model.getRow().get(position).getCell().get(i).getValue();
            }
        }
        return null;
    }

    public ModelBean getModel() {
        return model;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public SimpleProperty getSimplePropertyDest() {
        return simplePropertyDest;
    }

    public ViewBean getView() {
        return view;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSimplePropertyDest(SimpleProperty simplePropertyDest) {
        this.simplePropertyDest = simplePropertyDest;
    }

    public void setView(ViewBean view) {
        this.view = view;
    }

    /**
     * Rows of cells whose positions run parallel to view.column, which is the pairing every lookup
     * above relies on.
     */
    public static class ModelBean implements Serializable {
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public static class RowBean implements Serializable {
            private List<CellBean> cell;

            public RowBean(List<CellBean> cell) {
                this.cell = cell;
            }

            public List<CellBean> getCell() {
                return cell;
            }

            public static class CellBean implements Serializable{
                private String value;

                public CellBean(String value) {
                    this.value = value;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * display and key hold alias strings. getCellModelList splits them on ";", while
     * getDisplayText, getKey and getKeyText compare them whole.
     */
    public static class ViewBean implements Serializable {
        private String display;
        private String key;
        private List<ColumnBean> column;

        ViewBean(String display, String key, List<ColumnBean> column) {
            this.display = display;
            this.key = key;
            this.column = column;
        }

        List<ColumnBean> getColumn() {
            return column;
        }

        public String getDisplay() {
            return display;
        }

        public String getKey() {
            return key;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public static class ColumnBean implements Serializable {
            private String alias;
            private String name;

            ColumnBean(String alias) {
                this.alias = alias;
            }

            public String getAlias() {
                return alias;
            }

            public String getName() {
                return name;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
