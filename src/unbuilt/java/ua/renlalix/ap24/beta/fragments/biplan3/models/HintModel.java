/*
 * Holds a hint's numeric id and text value, readable through two getters only.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

public class HintModel {
    private int hintId;
    private String hintValue;

    public int getHintId() {
        return hintId;
    }

    public String getHintValue() {
        return hintValue;
    }
}
