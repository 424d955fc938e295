/*
 * Models a search response as a status plus a Data block holding a count and an array of Search
 * results, each of which may carry an array of AccountList entries with mfo and account strings.
 * Every level extends NApiModel and offers an empty constructor, a JSONObject constructor handed
 * to the superclass, and public fields with plain setters, so callers walk the tree by field
 * access such as data.search[i].account_list[j].
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.search;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class SearchPlainModel extends NApiModel {
    public String status;
    public Data data;

    public SearchPlainModel() {
    }

    public SearchPlainModel(JSONObject jJsonObject) {
        super(jJsonObject);
    }

    /**
     * count is held apart from the search array and nothing in this class keeps it equal to
     * search.length, so loops should rely on the array itself, which is null until set.
     */
    public static class Data extends NApiModel {
        public int count;
        public Search[] search;

        public Data() {
        }

        public Data(JSONObject jJsonObject) {
            super(jJsonObject);
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSearch(Search[] search) {
            this.search = search;
        }

        /**
         * One search hit. The numeric fields are ints that read as 0 when never set, while okpo
         * and company_type are strings that read as null, so an absent id, kind_id, payments,
         * group_id, budget_id or juridical looks like 0.
         */
        public static class Search extends NApiModel {
            public int id;
            public String account_text;
            public String name;
            public AccountList[] account_list;
            public String okpo;
            public int kind_id;
            public String company_type;
            public int payments;
            public int group_id;
            public int budget_id;
            public int juridical;

            public Search() {
            }

            public Search(JSONObject jJsonObject) {
                super(jJsonObject);
            }

            public void setAccount_list(AccountList[] account_list) {
                this.account_list = account_list;
            }

            public void setAccount_text(String account_text) {
                this.account_text = account_text;
            }

            public void setBudget_id(int budget_id) {
                this.budget_id = budget_id;
            }

            public void setCompany_type(String company_type) {
                this.company_type = company_type;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJuridical(int juridical) {
                this.juridical = juridical;
            }

            public void setKind_id(int kind_id) {
                this.kind_id = kind_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOkpo(String okpo) {
                this.okpo = okpo;
            }

            public void setPayments(int payments) {
                this.payments = payments;
            }

            public static class AccountList extends NApiModel {
                public String mfo;
                public String account;

                public AccountList() {
                }

                public AccountList(JSONObject jJsonObject) {
                    super(jJsonObject);
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public void setMfo(String mfo) {
                    this.mfo = mfo;
                }
            }
        }
    }
}
