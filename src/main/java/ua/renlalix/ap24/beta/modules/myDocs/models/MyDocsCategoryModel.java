/*
 * Serializable holder pairing one category name, fixed at construction, with a mutable list of
 * file strings that callers fill through the returned list.
 */
package ua.renlalix.ap24.beta.modules.myDocs.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MyDocsCategoryModel implements Serializable{


    String category;
    ArrayList<String> files = new ArrayList<String>();

    public MyDocsCategoryModel(String category){
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<String> getFiles() {
        return files;
    }
}
