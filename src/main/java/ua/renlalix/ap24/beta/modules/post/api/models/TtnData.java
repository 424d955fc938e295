/*
 * Wraps a list of TtnDataItem entries. The list starts empty, and setData swaps in the caller's
 * own list object instead of copying it.
 */
package ua.renlalix.ap24.beta.modules.post.api.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TtnData implements Serializable {
    private ArrayList<TtnDataItem> data = new ArrayList<TtnDataItem>();

    public void setData(ArrayList<TtnDataItem> data) {
        this.data = data;
    }

    public ArrayList<TtnDataItem> getList() {
        return data;
    }
}
