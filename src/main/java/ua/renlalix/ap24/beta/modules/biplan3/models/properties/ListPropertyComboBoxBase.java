/*
 * Builds the spinner view shared by combo-box properties: a name label, an edit icon shown only
 * for editable configs, and one display string per model row. A default row is preselected.
 * Selecting a row records its position in the config, and for editable configs also copies the
 * display text into the destination simple property. Subclasses then handle the row in
 * onItemSelected. Subclasses also supply getSpinner, which runs after the adapter is set and
 * before the config's selected position is applied.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ComboBoxConf;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.ui.biplan.editors.ComboBoxEditor;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;

public abstract class ListPropertyComboBoxBase extends Property<ComboBoxConf> implements Serializable {

    private static final String REGEX = "#@";
    public transient ImageView ivEdit;

    @Override
    protected View onCreateView(final PropertyListener propertyListener, final MacrosListener macrosListener) {
        final LayoutInflater inflater = LayoutInflater.from(activity);

        View view = inflater.inflate(LayoutRes.biplan3_list_combobox_property_view, null);
        TextView tvName = (TextView) view.findViewById(ViewIds.tvName);
        tvName.setText(getConfig().getName());
        ivEdit = (ImageView) view.findViewById(ViewIds.ivEdit);
        if (getConfig().isEditable()) {
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.GONE);
        }
        Spinner spinner = (Spinner) view.findViewById(ViewIds.spin);

        // Index i holds row i's display text; the selection listener and the editor share this
        // list.
        final ArrayList<String> listForAdapter = new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, final long id) {
                try {
                    getConfig().setSelectedPosition(position);
                    if (getConfig().isEditable()) {
                        getConfig().getSimplePropertyDest().setValue(listForAdapter.get(position));
                    }
                    ListPropertyComboBoxBase.this.onItemSelected(position, macrosListener);
                } catch (Exception e) {
                    DebugLog.log(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String defVal = null;

        // A default without the separator leaves defVal null, so no row matches and the selected
        // position is left as is.
        if (getConfig().get_default() != null && getConfig().get_default().contains(REGEX)) {
            defVal = getConfig().get_default().split(REGEX)[0];
        }

        List<ComboBoxConf.ModelBean.RowBean> rows = getConfig().getModel().getRow();
        // Every row is listed, even those without cells, and if several rows match the default,
        // the last one wins.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getCell() != null && rows.get(i).getCell().get(0).getValue() != null &&
                    rows.get(i).getCell().get(0).getValue().equals(defVal)) {
                getConfig().setSelectedPosition(i);
            }
            listForAdapter.add(getConfig().getDisplayText(i));
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, LayoutRes.dropdown_item_regular, listForAdapter);

        spinner.setAdapter(adapter);
        // The subclass hook runs first; the config's selected position is then applied.
        getSpinner(spinner);
        spinner.setSelection(getConfig().getSelectedPosition());
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the config and the same list shown in the spinner.
                ComboBoxEditor.Companion.open(activity, getConfig(), listForAdapter);


            }
        });

        return view;
    }

    /**
     * Hook to adjust the spinner once its adapter is in place.
     */
    abstract void getSpinner(Spinner spinner);

    /**
     * Records the row at position; called from the spinner listener after the config's position is
     * updated.
     */
    public abstract void onItemSelected(int position, MacrosListener macrosListener);

}
