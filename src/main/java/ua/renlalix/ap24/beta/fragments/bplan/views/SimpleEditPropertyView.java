/*
 * Text property row built around one EditText that can also serve as a template whose $name$
 * macros are filled by other property views. initMacrosProp splits the template into segments, and
 * setProp fills the slot before a named macro and rebuilds the text. setTextWatcher makes this
 * view feed its own text into another view's macro.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.macros.MacrosHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class SimpleEditPropertyView extends BasePropertyView implements SimplePropertyViewInterface {

    EditText etProp;
    private List<String> initProp;

    public SimpleEditPropertyView(Context context) {
        super(context);
    }

    public EditText getEtProp() {
        return etProp;
    }

    @Override
    public List<String> getMacrosList() {
        return null;
    }

    @Override
    public String getProperty() {
        return etProp.getText().toString();
    }

    @Override
    protected void init() {
        // Inflated with a null root, so the layout's own params are replaced by the full-width
        // ones set next.
        etProp = (EditText) AppHelper.activity.getLayoutInflater().inflate(R.layout.bplan_simple_property, null);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        etProp.setLayoutParams(layoutParams);
        etProp.setImeActionLabel("Далее", EditorInfo.IME_ACTION_NEXT);
        etProp.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));

        this.addView(etProp);
        initProp = new ArrayList<String>();
    }

    public void initMacrosProp(String prop, boolean editable) {
        // Text without '$' adds nothing, leaving setProp no markers to find.
        if (prop.contains("$")) {
            String[] split = prop.split("\\$");


            for (int i = 0; i < split.length; i++) {
                // Even parts are literal text and odd parts are macro names: "Sum $A$ due" splits
                // to ["Sum ", "A", " due"] and becomes ["Sum ", "", "$A$", " due"]. Segments are
                // appended, so each call adds to those from earlier calls.
                if (i % 2 == 0) {
                    initProp.add(split[i]);
                } else {
                    // an empty slot before each macro receives its value in setProp
                    initProp.add("");
                    initProp.add("$" + split[i] + "$");
                }
            }
        }
    }

    @Override
    public void setMacrosList(List<String> macrosList) {
    }

    @Override
    public void setNonEditable() {
        // Clearing the key listener stops typing.
        etProp.setKeyListener(null);
    }

    public void setProp(String text, String orig) {

        String differ = "$" + orig + "$";
        // The slot sits just before the first matching marker. If the marker is absent, p is -2
        // and remove throws IndexOutOfBoundsException, so initMacrosProp must have registered it
        // first.
        int p = initProp.indexOf(differ) - 1;
        initProp.remove(p);
        initProp.add(p, text);
        StringBuilder stringBuilder = new StringBuilder();

        // Markers stay in the joined text: setProp("10", "A") on the list above gives "Sum 10$A$
        // due" before MacrosHelper.clean runs.
        for (String str : initProp) {
            stringBuilder.append(str);
        }

        String prop = stringBuilder.toString();

        String propMacroCleaned = MacrosHelper.clean(prop);
        etProp.setText(propMacroCleaned);

    }

    @Override
    public void setProperty(String property) {
        String propMacroCleaned = MacrosHelper.clean(property);
        etProp.setText(propMacroCleaned);
    }

    public void setTextWatcher(final SimpleEditPropertyView view) {
        setTextWatcher(view, "");
    }

    public void setTextWatcher(final SimpleEditPropertyView view, final String macrosPrefix) {
        // Sends the current text to the target view once now and again on every edit, under the
        // macro named by the prefix plus this view's bplan_key tag.
        final String propertyCodeName = (String) getTag(R.id.bplan_key);
        view.setProp(etProp.getText().toString(), macrosPrefix+propertyCodeName);

        etProp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = etProp.getText().toString();
                view.setProp(text, macrosPrefix+propertyCodeName);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
