/*
 * Serializable id and name pair; name defaults to an empty string and id to 0.
 */
package ua.renlalix.ap24.beta.fragments.reserved.pojo;

import java.io.Serializable;

public class ItemSettings implements Serializable {
    private int id;
    private String name = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
