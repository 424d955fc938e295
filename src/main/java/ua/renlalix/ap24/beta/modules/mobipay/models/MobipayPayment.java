/*
 * Holds a payment record whose fields are exposed only through getters, with no setters declared,
 * so the values are filled in outside this class. The nested SysBean and OperatorBean also
 * implement Serializable, and every field is either a String or one of them. That lets the whole
 * object pass through Java serialization.
 */
package ua.renlalix.ap24.beta.modules.mobipay.models;

import java.io.Serializable;

public class MobipayPayment implements Serializable {

    private String d;
    private String e;
    private String f;
    private String h;
    private String i;
    private String j;
    private String c;
    private SysBean sys;
    private OperatorBean operator;

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getJ() {
        return j;
    }

    public String getI() {
        return i;
    }

    public OperatorBean getOperator() {
        return operator;
    }

    public String getC() {
        return c;
    }

    public SysBean getSys() {
        return sys;
    }

    public String getH() {
        return h;
    }

    public String getF() {
        return f;
    }

    public static class SysBean implements Serializable {
        public String getRef() {
            return ref;
        }

        private String ref;
    }


    /**
     * Read-only like the outer class: it exposes only the operator name and the recharge currency.
     */
    public static class OperatorBean implements Serializable {
        public String getOperatorName() {
            return OperatorName;
        }

        public String getOperatorRechargeCurrency() {
            return OperatorRechargeCurrency;
        }

        private String OperatorName;
        private String OperatorRechargeCurrency;

    }
}
