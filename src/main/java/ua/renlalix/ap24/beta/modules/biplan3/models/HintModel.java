/*
 * Read-only pair of an int hint id and its string value; the class itself never assigns them.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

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
