package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

/**
 * One row of a combo box list: the key that is sent and the value that is shown (also its text
 * in the filtered drop-down).
 */
public class CellModel implements Serializable {

    private String key;
    private String value;

    public CellModel() {
    }

    public CellModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
