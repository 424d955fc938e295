/*
 * Fixed trio of two int ids, named for a drawable and a string, and a request text, set once in
 * the constructor and only read through getters.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

public class FindCompaniesModel {
    int drawableId;
    int stringId;
    String requestText;

    public FindCompaniesModel(int drawableId, int stringId, String requestText) {
        this.drawableId = drawableId;
        this.stringId = stringId;
        this.requestText = requestText;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getRequestText() {
        return requestText;
    }

    public int getStringId() {
        return stringId;
    }
}
