package ua.renlalix.ap24.beta.modules.deposit.model;

import java.io.Serializable;

/**
 * The common answer of a deposit operation: a non-empty msg tells what went wrong.
 */
public class BaseResponse implements Serializable {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
