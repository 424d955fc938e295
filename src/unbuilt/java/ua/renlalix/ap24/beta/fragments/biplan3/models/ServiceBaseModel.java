/*
 * Base for service models that builds a description from a text template holding $MACRO$ markers.
 * initMacrosParams splits the text into plain strings and the properties that markers resolve to.
 * getDescriptionWithMacros joins them back using each property's current macro value, and
 * updateDescription writes that result into the DEST property. The call order matters:
 * initMacrosParams must run before the other two, because macrosParts is created only there and is
 * transient, so it is also null again after deserialization. Parameters are kept as JSON text and
 * parsed back on each read.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ua.renlalix.ap24.beta.fragments.biplan3.e.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.SimpleProperty;

public abstract class ServiceBaseModel implements Serializable {
    public String companyID;

    private boolean disabledPay;
    /**
     * Stored as JSON text, not as a JSONArray, so the value survives Java serialization;
     * getParameters parses it again on each call.
     */
    public String parameters;
    /**
     * Names in this list resolve to the text before their first underscore: PERIOD_START and
     * PERIOD_END both look up PERIOD, and COUNTERS_FULL looks up COUNTERS.
     */
    public final static List<String> сomplexMacrosList = Arrays.asList(
            "PERIOD_START",
            "PERIOD_END",
            "COUNTERS_FULL"
    );
    /**
     * Holds String parts and Property parts in template order; transient, so it is not serialized
     * and stays null until initMacrosParams runs.
     */
    transient ArrayList<Object> macrosParts;

    /**
     * Target property that updateDescription writes the assembled text into; also transient, so it
     * must be set again after deserialization.
     */
    transient SimpleProperty propertyDEST;
    public abstract List<Property> getProperties();

    public String getCompanyID() {
        return companyID;
    }

    /**
     * Concatenates the parts in order, taking String parts as they are and asking each Property
     * for its current macro value. Example: for the template "Pay $SUM$ now" the parts are "Pay ",
     * the SUM property and " now", giving "Pay " plus that property's value plus " now".
     */
    public String getDescriptionWithMacros() {
        String descr = "";
        for (Object obj : macrosParts) {
            if (obj instanceof String) {
                descr += obj;
            } else {
                Property prop = (Property)obj;
                descr += prop.getMacroValue();
            }
        }
        return descr;
    }

    /**
     * Builds a new JSONArray from the stored text on each call, so editing the returned array does
     * not change the stored parameters; if the text is not a valid JSON array, the exception is
     * printed and null is returned.
     */
    public JSONArray getParameters() {

        try {
            JSONArray array = new JSONArray(parameters);
            return  array;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  null;
    }
    public Property getPropertyByMacroName(String macroName) {
        // replace removes every occurrence of DOP_, not only a leading one, so DOP_ACCOUNT looks
        // up ACCOUNT.
        String name = macroName.replace("DOP_","");
        // The check uses the original macroName, so a DOP_ prefix on a complex name keeps it from
        // matching this list.
        if (сomplexMacrosList.contains(macroName))
            name = macroName.substring(0, macroName.indexOf('_'));

        return AmountFormatter.findProperty(getProperties(), name);

    }
    public SimpleProperty getPropertyDEST() {
        return propertyDEST;
    }

    // Splits the text into plain parts and $MACRO$ parts resolved to properties
    public void initMacrosParams(String macros) {
        // Rebuilds the list from scratch on each call, so parts from an earlier template never
        // remain.
        macrosParts= new ArrayList<>();
        boolean isMacros = false;
        String macrosStr ="";
        if (macros != null) {
            for (char ch : macros.toCharArray()) {
                // Each dollar sign closes the current run of text and flips between plain text and
                // macro name; an empty run, as between two adjacent dollar signs, adds nothing.
                if (ch == '$') {
                    if (!macrosStr.isEmpty()) {

                        if (isMacros) {
                            // A macro name that resolves to no property is dropped, so its text
                            // appears neither as a value nor as literal text in the description.
                            Property property = getPropertyByMacroName(macrosStr);
                            if (property != null) {
                                // Records which marker the property came from before it is added
                                // to the parts.
                                property.setMacroName(macrosStr);
                                macrosParts.add(property);
                            }
                        } else {
                            macrosParts.add(macrosStr);
                        }
                        macrosStr = "";
                    }
                    isMacros = !isMacros;
                } else {
                    macrosStr += ch;
                }
            }
            // Trailing text is kept only when at least one part was already added, so a template
            // with no dollar signs leaves the list empty and updateDescription then leaves DEST
            // unchanged.
            if (!macrosStr.isEmpty() && macrosParts.size() >0) {
                macrosParts.add(macrosStr);
            }

        }
     }

    public boolean isDisabledPay() {
        return disabledPay;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setDisabledPay(boolean disabledPay) {
        this.disabledPay = disabledPay;
    }

    /**
     * Keeps only the text form of the array; later changes to the passed JSONArray are not
     * reflected here.
     */
    public void setParameters(JSONArray parameters) {
        this.parameters = parameters.toString();
    }
    public void setPropertyDEST(Property property) {
        // The cast throws ClassCastException if the given property is not a SimpleProperty.
        propertyDEST = (SimpleProperty)property;
    }

    /**
     * Runs only when a DEST property is set and the template produced at least one part, so
     * templates without macros never overwrite DEST's value.
     */
    public void updateDescription() {
        if ( propertyDEST != null && macrosParts.size()>0 ) {
            propertyDEST.setValue(getDescriptionWithMacros());
        }
    }


}
