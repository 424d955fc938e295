package dynamic.components.response;

/**
 * Common part of the dynamic-form server responses: the kind of answer ("type": finish,
 * dynamicStep, error, validationError).
 */
public class BaseResponse {
    private ResponseType type;

    ResponseType getType() {
        return type;
    }

    public boolean isValidationError() {
        return type == ResponseType.validationError;
    }
}
