/*
 * Serializable TTN lookup response that defaults to a successful result, empty error text and no
 * items.
 */
package ua.renlalix.ap24.beta.fragments.post.api.models;

import java.io.Serializable;

public class TtnPojo implements Serializable {
    private String result = "ok";
    private String st = "ok";
    private String errorText = "";
    private String address = "";

    private TtnData data = new TtnData();

    public String getAddress() {
        return address;
    }

    public TtnDataItem getData() {
        // Only the first item is exposed; when there are none, a fresh empty TtnDataItem is
        // returned instead of null.
        return data.getList().size() > 0 ? data.getList().get(0) : new TtnDataItem();
    }

    public String getErrorText() {
        return errorText;
    }

    public String getResult() {
        return result;
    }

    public String getSt() {
        return st;
    }

    public void setData(TtnDataItem dataItem) {
        // Appends rather than replaces, so repeated calls grow the list while getData keeps
        // returning the first item.
        data.getList().add(dataItem);
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
