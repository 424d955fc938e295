/*
 * Gson-mapped shape of a validation-error reply: a data object holding a components array, each
 * entry pairing a component id with its message, which ClickableHelper matches against the view
 * tree.
 */
package dynamic.components.response;

public class ValidationErrorResponse extends BaseResponse {
    private ValidationErrorData data;

    public ValidationErrorData getData() {
        return data;
    }

    public static class ComponentError {
        private String errorMsg;
        private String id;

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getId() {
            return id;
        }
    }

    public static class ValidationErrorData {
        private ComponentError[] components;

        public ComponentError[] getComponents() {
            return components;
        }
    }
}
