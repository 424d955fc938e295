/*
 * Response holder whose result and st start as "ok". Its data items sit in a nested TtnData list:
 * setData appends to that list and getData reads the first entry.
 */
package ua.renlalix.ap24.beta.modules.post.api.models;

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

    /**
     * With an empty list this returns a new empty item instead of failing, and that item is not
     * stored.
     */
    public TtnDataItem getData() {
        return data.getList().size() > 0 ? data.getList().get(0) : new TtnDataItem();
    }

    public String getErrorText(){return errorText;}

    public String getResult(){ return result; }

    public String getSt(){ return st; }

    /**
     * Appends rather than replaces, so after several calls getData still returns the first item
     * added.
     */
    public void setData(TtnDataItem data) {
        this.data.getList().add(data);
    }

    public void setErrorText(String error){ this.errorText = error;}

    public void setResult(String result){ this.result = result;}
}
