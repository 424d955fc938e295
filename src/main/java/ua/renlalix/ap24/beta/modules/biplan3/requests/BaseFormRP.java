/*
 * Shared reply handling for form requests: the reply's data object is wrapped in a FormParseFacade
 * and parsed straight away.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.ui.biplan.forms.FormParseFacade;

public abstract class BaseFormRP extends BaseRP {
    FormParseFacade parseFormFacade;

    public FormParseFacade getParseFormFacade() {
        return parseFormFacade;
    }

    @Override
    public void parseResponce(Object data) {
        // data must be a JSON object here; getParseFormFacade returns null until a reply is
        // parsed.
        parseFormFacade = new FormParseFacade((JSONObject) data);
        parseFormFacade.parse();
    }
}
