/*
 * Pairs a macro name with a Property and gets the value on demand: getMacroValue asks the Property
 * for that name on every call.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;

public class MacroModel {
    Property property;
    String name;
    private String macroValue;

    public MacroModel(String name, Property property) {
        this.name = name;
        this.property = property;
    }

    public String getMacroValue() {
        return property.getMacroValue(name);
    }
}
