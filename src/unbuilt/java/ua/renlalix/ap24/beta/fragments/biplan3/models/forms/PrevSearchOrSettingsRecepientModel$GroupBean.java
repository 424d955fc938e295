/*
 * Serializable bean for a named group with a comma-separated aliases string and an int priority;
 * createSettingsRecepientModel builds a list of these from the "group" JSON array.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PrevSearchOrSettingsRecepientModel$GroupBean implements Serializable {

    private String name;
    private String aliases;
    private int priority;

    public String getAliases() {
        return aliases;
    }

    /**
     * Splits on commas with no trimming, so "a, b" gives ["a", " b"]. A null aliases throws
     * NullPointerException, and the list from Arrays.asList is fixed-size.
     */
    public List getListAliases() {
        return Arrays.asList(getAliases().split(","));
    }


    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns name so list widgets display the group name.
     */
    @Override
    public String toString() {
        return name;
    }
}
