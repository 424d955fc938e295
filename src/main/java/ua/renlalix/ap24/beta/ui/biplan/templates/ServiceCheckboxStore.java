package ua.renlalix.ap24.beta.ui.biplan.templates;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.modules.biplan3.models.AdressModel;

/** The addresses of the client's household templates, as the last template list gave them. */
public final class ServiceCheckboxStore {

    public static List<AdressModel> addressModels = new ArrayList<>();

    private ServiceCheckboxStore() {
    }
}
