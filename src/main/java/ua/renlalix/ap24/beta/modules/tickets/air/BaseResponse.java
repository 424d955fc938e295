/*
 * Common fields of air-ticket replies, extended by each response class.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

public class BaseResponse {
    String error_code;
    String task_id;
    String errMsg;
}
