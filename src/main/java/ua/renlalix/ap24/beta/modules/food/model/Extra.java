package ua.renlalix.ap24.beta.modules.food.model;

import java.io.Serializable;

public class Extra implements Serializable{
    // field names match the JSON keys read by Gson
    private String n;
    private String v;

    public String getName() {
        return n;
    }

    public  void setN(String name){
        this.n = name;
    }

    public  String getN(){
        return this.n;
    }

    /**
     * Concatenation yields the text "null" when v is absent, never a null reference.
     */
    public String getValue() {
        return v + "";
    }
}
