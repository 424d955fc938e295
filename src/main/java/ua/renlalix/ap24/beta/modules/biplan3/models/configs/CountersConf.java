/*
 * Counter parameter configuration holding freeze flags, a rule string, a tariff and a nested bean
 * of value formatting counts, exposed only through getters.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;

public class CountersConf extends ParamConf implements Serializable {
    private boolean deltaOnly;
    private boolean freeze;
    private boolean numFreeze;
    private String rule;
    private boolean prevValueFreeze;
    private double tarif;
    private ValueConfBean valueConf;

    public String getRule() {
        return rule;
    }

    public double getTarif() {
        return tarif;
    }

    /**
     * Never returns null. A missing valueConf yields a fresh default bean (counts 0, delims "") on
     * every call, so setDelims on that bean is not kept.
     */
    public ValueConfBean getValueConf() {
	    return valueConf == null ? new ValueConfBean() : valueConf;
    }

    public boolean isDeltaOnly() {
        return deltaOnly;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public boolean isNumFreeze() {
        return numFreeze;
    }

    public boolean isPrevValueFreeze() {
        return prevValueFreeze;
    }

    /**
     * The defaults of 0, 0 and "" apply whenever the fields are not overwritten after
     * construction.
     */
    public static class ValueConfBean implements Serializable {
        private int beforeCount = 0;
        private int afterCount = 0;
        private String delims = "";

        ValueConfBean() {}

        public int getAfterCount() {
            return afterCount;
        }

        public int getBeforeCount() {
            return beforeCount;
        }

        public String getDelims() {
            return delims;
        }

        public void setDelims(String delims) {
            this.delims = delims;
        }
    }
}
