package ua.renlalix.ap24.beta.apcore.model.base;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * A request posted under its action with the fields of its body.
 */
public abstract class OperationModel extends ApiRequestBased {

    protected OperationModel(String action) {
        super(action);
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
