package ua.renlalix.ap24.beta.ui.biplan.forms;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.forms.PrevSearchOrSettingsRecipientModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.forms.ThanksTypeModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.forms.ViewFormTypeModel;

/**
 * Reads a form answer of the utility payments into the model of its kind (its "type"): the
 * payment form, the previous search or recipient settings, or the thanks after a payment.
 */
public class FormParseFacade {

    private final JSONObject data;
    private FormTypes.FormType formType = FormTypes.FormType.unknown;
    private Object model;

    public FormParseFacade(JSONObject data) {
        this.data = data;
    }

    public void parse() {
        if (data == null) return;
        formType = FormTypes.parseFormType(data.optString("type"));
        switch (formType) {
            case viewForm:
                model = new ViewFormTypeModel(data);
                break;
            case prevSearch:
                model = PrevSearchOrSettingsRecipientModel.createPrevSearchModel(data);
                break;
            case settingsRecipient:
                model = PrevSearchOrSettingsRecipientModel.createSettingsRecipientModel(data);
                break;
            case thanks:
                model = ThanksTypeModel.parse(data.toString());
                break;
            default:
                model = null;
        }
    }

    public FormTypes.FormType getFormType() {
        return formType;
    }

    /** The model of the form's kind; null for an unknown kind. */
    public Object getModel() {
        return model;
    }
}
