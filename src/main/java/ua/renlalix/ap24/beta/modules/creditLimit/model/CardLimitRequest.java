/*
 * Request body whose single action field is fixed to "init", with no constructor arguments or
 * accessors.
 */
package ua.renlalix.ap24.beta.modules.creditLimit.model;

public class CardLimitRequest {
    private String action = "init";
}
