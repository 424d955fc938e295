/*
 * Response bean pairing a list of statement rows with a string-keyed map of hint beans. Each hint
 * bean holds two texts, a hint and a comission hint.
 */
package ua.renlalix.ap24v6.services.statements.model;

import java.util.List;
import java.util.Map;

import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel;

public final class StatementResponseBean {
    private final List<StatementModel> transactions;
    private final Map<String, HintBean> hint;

    public final List<StatementModel> getTransactions() {
        return this.transactions;
    }

    public final Map<String, HintBean> getHint() {
        return this.hint;
    }

    /**
     * Both references are stored as given, with no null checks, so an absent list or map reaches
     * callers as null.
     */
    public StatementResponseBean(List<StatementModel> transactions, Map<String, HintBean> hint) {
        super();
        this.transactions = transactions;
        this.hint = hint;
    }

    public static final class HintBean {
        private final String hint;
        private final String comissionHint;

        public final String getHint() {
            return this.hint;
        }

        public final String getComissionHint() {
            return this.comissionHint;
        }

        public HintBean(String hint, String comissionHint) {
            super();
            this.hint = hint;
            this.comissionHint = comissionHint;
        }
    }
}
