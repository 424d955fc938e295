/*
 * Base for service form models that carry a company id, a parameter list and a property list
 * supplied by subclasses, and that build a description from a template text with $-delimited
 * macros. initMacrosParams must run first: it splits the template into plain text and MacroModel
 * parts bound to matching properties. getDescriptionWithMacros joins those parts using each
 * macro's current value, and updateDescription writes the result into the DEST property when one
 * is set and parts exist.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.SimpleProperty;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public abstract class ServiceBaseModel implements Serializable {

    /**
     * Macros in this list map to a property by the text before their first underscore instead of
     * by stripping DOP_.
     */
    public static final List<String> сomplexMacrosList = Arrays.asList("PERIOD_START", "PERIOD_END", "COUNTERS_FULL");
    public String companyID;
    private boolean disabledPay;
    public ArrayList<Param> parameters;
    /**
     * Transient fields are skipped by Java serialization, so after deserialization they stay null
     * until initMacrosParams or setPropertyDEST runs again.
     */
    transient ArrayList<Object> macrosParts;
    transient SimpleProperty propertyDEST;

    public String getCompanyID() {
        return this.companyID;
    }

    /**
     * Needs macrosParts from initMacrosParams; a macro whose value is null adds nothing, so the
     * parts "Pay ", macro(null), " now" give "Pay  now".
     */
    public String getDescriptionWithMacros() {
        String descr = "";

        for (final Object part : this.macrosParts) {
            if (part instanceof String) {
                descr += part;
            } else {
                final MacroModel macro = (MacroModel) part;
                descr += (macro.getMacroValue() == null ? "" : macro.getMacroValue());
            }
        }
        return descr;
    }

    public JSONArray getParameters() {
        return new JSONArray(this.parameters);
    }

    public ArrayList<Param> getParametersObj() {
        return this.parameters;
    }

    public abstract List<Property> getProperties();

    public Property getPropertyByMacroName(String macroName) {
        // Example: "DOP_ACC" becomes "ACC", while the complex "PERIOD_START" becomes "PERIOD" and
        // "COUNTERS_FULL" becomes "COUNTERS".
        String propertyName = macroName.replace("DOP_", "");
        if (сomplexMacrosList.contains(macroName)) {
            propertyName = macroName.substring(0, macroName.indexOf('_'));
        }

        return FormTypes.findProperty(getProperties(), propertyName);
    }

    public SimpleProperty getPropertyDEST() {
        return this.propertyDEST;
    }

    // Splits the description into plain text and macros enclosed in '$' signs
    public void initMacrosParams(final String templateDescription) {
        // The list is replaced on every call, so a null description leaves it empty and
        // updateDescription then does nothing.
        this.macrosParts = new ArrayList<>();

        if (templateDescription == null) {
            return;
        }
        String macrosName = "";
        boolean isMacros = false;

        // Trace for "Pay $DOP_ACC$ now": the first '$' stores the text "Pay ", the second looks up
        // "DOP_ACC" and keeps it only if a property matches, and " now" is added after the loop;
        // an empty segment, as in "$$" or a leading '$', only flips the mode.
        for (final char ch : templateDescription.toCharArray()) {
            if (ch == '$') {
                if (!macrosName.isEmpty()) {
                    if (isMacros) {
                        final Property property = getPropertyByMacroName(macrosName);
                        if (property != null) {
                            final MacroModel macros = new MacroModel(macrosName, property);
                            property.setMacro(true);
                            this.macrosParts.add(macros);
                        }
                    } else {
                        this.macrosParts.add(macrosName);
                    }
                    macrosName = "";
                }
                isMacros = !isMacros;
            } else {
                macrosName = macrosName + ch;
            }
        }
        // Trailing text is kept only when something was already stored, so a description without
        // '$' leaves the parts empty and the DEST value is never overwritten.
        if (!macrosName.isEmpty() && this.macrosParts.size() > 0) {
            this.macrosParts.add(macrosName);
        }
    }

    public boolean isDisabledPay() {
        return this.disabledPay;
    }

    public void setCompanyID(final String companyID) {
        this.companyID = companyID;
    }

    public void setDisabledPay(final boolean disabledPay) {
        this.disabledPay = disabledPay;
    }

    /**
     * Rebuilds the list from the array's JSON text through JsonMapper, replacing any earlier
     * parameters.
     */
    public void setParameters(final JSONArray jsonarray) {
        this.parameters = (ArrayList<Param>) JsonMapper.getInstance().parseList(jsonarray.toString(), Param.class);
    }

    public void setPropertyDEST(final Property property) {
        // The cast throws ClassCastException when the property is not a SimpleProperty.
        this.propertyDEST = (SimpleProperty) property;
    }

    public void updateDescription() {
        // macrosParts must also be non-null here, so initMacrosParams has to be called before
        // this.
        if ((this.propertyDEST != null) && (this.macrosParts.size() > 0)) {
            this.propertyDEST.setValue(getDescriptionWithMacros());
        }
    }
}
