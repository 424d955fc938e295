/*
 * Money parameter configuration holding a list of rules, each made of a type name and a numeric
 * value.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;
import java.util.List;

public class MoneyConf extends ParamConf implements Serializable {
    private List<RuleBean> rule;

    public List<RuleBean> getRule() {
        return rule;
    }

    public static class RuleBean implements Serializable {
        private String type;
        private double value;

        /**
         * Converts the stored string with Enum.valueOf, so it must exactly match EQUAL, MEQUAL or
         * LEQUAL. Any other name throws IllegalArgumentException, and null throws
         * NullPointerException.
         */
        public Type getType() {
            return Type.valueOf(type);
        }

        public double getValue() {
            return value;
        }

        public enum Type {EQUAL, MEQUAL, LEQUAL}
    }
}
