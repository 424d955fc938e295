package ua.renlalix.channels.network.operators;

import java.util.List;

import ua.renlalix.channels.network.companies.OperatorDataBean;

/**
 * this class represents all available operators object and all its relevant data
 */

public class OperatorsBean {

    private List<OperatorDataBean> operators;
    /**
     * users has no setter and is filled only by deserialization. It is null if the key is missing.
     */
    private List<OperatorDataBean> users;

    public List<OperatorDataBean> getOperators() {
        return operators;
    }

    public List<OperatorDataBean> getUsers() {
        return users;
    }

    public void setOperators(List<OperatorDataBean> operators) {
        this.operators = operators;
    }
}
