/*
 * Serializable bean for one parameter: value, type, alias, hint text, hint id and a macro flag,
 * each with a plain getter and setter that store input unchanged. All start as null, 0 or false
 * until set.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

public class Param implements Serializable {
    private boolean isMacro;
    private int hintId;
    private String value;
    private String hintText;
    private String type;
    private String alias;

    public String getAlias() {
        return alias;
    }

    public int getHintId() {
        return hintId;
    }

    public String getHintText() {
        return hintText;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Named isIsMacro because the boolean prefix is added to the field name isMacro; setIsMacro
     * follows the same rule.
     */
    public boolean isIsMacro() {
        return isMacro;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setHintId(int hintId) {
        this.hintId = hintId;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setIsMacro(boolean isMacro) {
        this.isMacro = isMacro;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
