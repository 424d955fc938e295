/*
 * Serializable holder for a list of TTN data items; the list starts empty, and getList returns the
 * live list, so callers can add to it.
 */
package ua.renlalix.ap24.beta.fragments.post.api.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TtnData implements Serializable {
    private ArrayList<TtnDataItem> data = new ArrayList<>();

    public ArrayList<TtnDataItem> getList() {
        return data;
    }

    public void setData(ArrayList<TtnDataItem> data) {
        this.data = data;
    }
}
