package ua.renlalix.ap24.beta.ui.biplan.editors;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ComboBoxConf;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.SimpleProperty;

/**
 * Edits the text of the chosen row of an editable list field: the new text replaces the row's text
 * in the list and becomes the value of the field the list fills.
 */
public final class ComboBoxEditor {

    public static final Companion Companion = new Companion();

    private ComboBoxEditor() {
    }

    public static final class Companion {

        private Companion() {
        }

        public void open(Activity activity, final ComboBoxConf config, final ArrayList<String> rows) {
            final int position = config.getSelectedPosition();
            if (position < 0 || position >= rows.size()) return;
            final EditText input = new EditText(activity);
            input.setText(rows.get(position));
            input.setSelection(input.getText().length());
            new AlertDialog.Builder(activity)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String text = input.getText().toString();
                        rows.set(position, text);
                        SimpleProperty dest = config.getSimplePropertyDest();
                        if (dest != null) dest.setValue(text);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
