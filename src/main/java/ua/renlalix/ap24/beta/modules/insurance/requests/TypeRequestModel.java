/*
 * Request model whose action is always "type" and which carries one code.
 */
package ua.renlalix.ap24.beta.modules.insurance.requests;

public class TypeRequestModel extends BaseInsuranceRequestModel {
    String code;

    public TypeRequestModel(String code) {
        super("type");
        this.code = code;
    }
}
