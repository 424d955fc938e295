package ua.renlalix.confirm.factories;

import ua.renlalix.confirm.ConfirmDialogData;
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol;
import ua.renlalix.confirmcore.base.interfaces.InputModel;
import ua.renlalix.core.jsonconverter.JsonConverter;

public interface InputModelFactory extends FormFactoryProtocol {
    /**
     * Creates an InputModel for dialogOptJson, given the converter and the parent dialog.
     */
    InputModel createInputModel(JsonConverter converter, Object dialogOptJson, ConfirmDialogData dialogData);
}
