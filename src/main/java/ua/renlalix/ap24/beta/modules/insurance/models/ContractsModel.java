/*
 * Holds an insurance contracts response: an error code, a message and a list of contracts. Nothing
 * here parses JSON; contracts are assigned through setContracts, and errorCode and message have
 * getters only. Both classes implement Serializable, so the whole structure can be serialized when
 * the list implementation is serializable too.
 */
package ua.renlalix.ap24.beta.modules.insurance.models;

import java.io.Serializable;
import java.util.List;

public class ContractsModel implements Serializable {

    private String errorCode;
    private String message;
    /**
     * Null until setContracts is called. The list is stored and returned as the same reference, so
     * a caller's changes to it are visible here.
     */
    private List<Contract> contracts;

    public List<Contract> getContracts() {
        return contracts;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    /**
     * Static, so a Contract needs no ContractsModel instance. Each contract stores all values,
     * including sums, dates and status ids, as strings, leaving any number or date parsing to
     * callers.
     */
    public static class Contract implements Serializable {
        private String compId;
        private String dealStart;
        private String insurDocNum;
        private String insurObj;
        private String insurSum;
        private String payment;
        private String status;
        /**
         * status and statusId are kept separately, and this class never cross-checks them.
         */
        private String statusId;
        private String tlCode;
        private String productId;

        public String getCompId() {
            return compId;
        }

        public String getDealStart() {
            return dealStart;
        }

        public String getInsurDocNum() {
            return insurDocNum;
        }

        public String getInsurObj() {
            return insurObj;
        }

        public String getInsurSum() {
            return insurSum;
        }

        public String getPayment() {
            return payment;
        }

        public String getProductId() {
            return productId;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusId() {
            return statusId;
        }

        public String getTlCode() {
            return tlCode;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public void setDealStart(String dealStart) {
            this.dealStart = dealStart;
        }

        public void setInsurDocNum(String insurDocNum) {
            this.insurDocNum = insurDocNum;
        }

        public void setInsurObj(String insurObj) {
            this.insurObj = insurObj;
        }

        public void setInsurSum(String insurSum) {
            this.insurSum = insurSum;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public void setTlCode(String tlCode) {
            this.tlCode = tlCode;
        }
    }
}
