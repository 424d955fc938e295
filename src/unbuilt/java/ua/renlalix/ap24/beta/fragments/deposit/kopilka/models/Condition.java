/*
 * Models a saving condition for one card: its pan, a deposit-source flag, the contract's card
 * arrays and a list of Instruction rules. The JSON constructor accepts "Instruction" either as an
 * array or as a single object, and toJson writes it back as an array. Each Instruction builds a
 * display caption from its rule type through TypeRule and string resources read via
 * AppHelper.context.
 */
package ua.renlalix.ap24.beta.fragments.deposit.kopilka.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;

public class Condition {
    /**
     * The constants are lowercase so that TypeRule.valueOf matches the ruleType the JSON
     * constructor lowercases.
     */
    public enum TypeRule {amt_in, prc_in, amt_out, prc_out, round, rpay, balround}

    public String pan;
    public boolean depSource = false;
    public JSONArray allPansContract;
    /**
     * contractName is neither read by the JSON constructor nor written by toJson.
     */
    public String contractName;
    public JSONArray allPansContractFullCardNum;
    public List<Instruction> instructions = new ArrayList<>();

    public Condition(){

    }

    public Condition(JSONObject object) throws JSONException {
        this();
        this.pan = object.getString("Pan");
        // The key is required; an exact "Y", or the boolean true written by toJson, sets depSource.
        this.depSource = object.getString("depSourceSign").equals("Y") || object.getString("depSourceSign").equals("true");
        this.allPansContract = object.getJSONArray("allPansContract");
        this.allPansContractFullCardNum = object.getJSONArray("allPansContractFullCardNum");

        // Example: an array of two objects adds two entries. A single object makes getJSONArray
        // throw, and the catch parses that object instead. If the key is absent, or an array
        // element fails to parse, the fallback getJSONObject throws JSONException out of the
        // constructor.
        try {
            JSONArray array = object.getJSONArray("Instruction");
            for (int i = 0; i < array.length(); i++) {
                this.instructions.add(new Instruction(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            this.instructions.add(new Instruction(object.getJSONObject("Instruction")));
        }
    }

    public JSONArray getAllPansContract() {
        return allPansContract;
    }

    public static class Instruction {

        /**
         * ruleCurrency is not read from JSON and is not written by toJson. Only setRuleCurrency
         * assigns it.
         */
        private String ruleCurrency;
        private String ruleType;
        private String ruleAmt;
        private String roundScale;
        private String dateActivate;
        private String dateDeactivate;

        public Instruction() {
            super();
        }

        /**
         * All five keys are required. RuleType is lowercased, so "AMT_IN" becomes "amt_in" and
         * later matches TypeRule.
         */
        public Instruction(JSONObject object) throws JSONException {
            this();
            this.ruleType = object.getString("RuleType").toLowerCase();
            this.ruleAmt = object.getString("RuleAmt");
            this.roundScale = object.getString("RoundScale");
            this.dateActivate = object.getString("DateActivate");
            this.dateDeactivate = object.getString("DateDeactivate");
        }

        /**
         * Needs a lowercase ruleType that names a TypeRule constant. An unknown name makes valueOf
         * throw IllegalArgumentException, and a null ruleType, as left by the no-arg constructor,
         * throws NullPointerException. Example: amt_in with RuleAmt "50" gives "50 UAH " followed
         * by the of_each_receipt text. The prc_ rules use "%" in place of " UAH".
         */
        public String getCaption() {
            String caption = "";
            switch (TypeRule.valueOf(ruleType)) {
                case amt_in: {
                    caption = getRuleAmt() + " UAH " + AppHelper.context.getString(R.string.of_each_receipt);
                    break;
                }
                case prc_in: {
                    caption = getRuleAmt() + "% " + AppHelper.context.getString(R.string.of_each_receipt);
                    break;
                }
                case amt_out: {
                    caption = getRuleAmt() + " UAH " + AppHelper.context.getString(R.string.of_each_expenditure);
                    break;
                }
                case prc_out: {
                    caption = getRuleAmt() + "% " + AppHelper.context.getString(R.string.of_each_expenditure);
                    break;
                }
                // The rounding rules show RoundScale rather than RuleAmt.
                case round: {
                    caption = getRoundScale() + " UAH " + AppHelper.context.getString(R.string.rounding_of_each_expenditure);
                    break;
                }
                case balround: {
                    caption = AppHelper.context.getString(R.string.rounding_up_to) + " " + getRoundScale() + " UAH";
                    break;
                }
                // The day of the month comes from DateActivate in dd.MM.yyyy form. A day part of
                // "05" gives 5, which is placed between the regular_payment and number_each_month
                // texts, ahead of the amount.
                case rpay: {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(sdf.parse(getDateActivate()));
                        caption = AppHelper.context.getString(R.string.regular_payment) + " " + cal.get(Calendar.DAY_OF_MONTH) + " " + AppHelper.context.getString(R.string.number_each_month) + " " + getRuleAmt() + " UAH";
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // an unparsable activation date falls back to the rounding caption
                        caption = AppHelper.context.getString(R.string.rounding_up_to) + " " + getRoundScale() + " UAH";
                    }
                    break;
                }
            }
            return caption;
        }

        public String getDateActivate() {
            return dateActivate;
        }

        public String getDateDeactivate() {
            return dateDeactivate;
        }

        public String getRoundScale() {
            return roundScale;
        }

        public String getRuleAmt() {
            return ruleAmt;
        }

        public String getRuleCurrency() {
            return ruleCurrency;
        }

        public String getRuleType() {
            return ruleType;
        }

        public void setDateActivate(String dateActivate) {
            this.dateActivate = dateActivate;
        }

        public void setDateDeactivate(String dateDeactivate) {
            this.dateDeactivate = dateDeactivate;
        }

        public void setRoundScale(String roundScale) {
            this.roundScale = roundScale;
        }

        public void setRuleAmt(String ruleAmt) {
            this.ruleAmt = ruleAmt;
        }

        public void setRuleCurrency(String ruleCurrency) {
            this.ruleCurrency = ruleCurrency;
        }

        /**
         * Unlike the JSON constructor, this stores the value as given, so a mixed-case type set
         * here makes getCaption fail.
         */
        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject data = new JSONObject();
            data.put("RuleType", ruleType);
            // "value" carries the figure the rule acts on: RoundScale for round and balround, and
            // RuleAmt for every other type. For example, round with RoundScale "10" writes "10".
            data.put("value", ruleType.equals(TypeRule.round.name()) || ruleType.equals(TypeRule.balround.name()) ? roundScale : ruleAmt);
            data.put("RuleAmt", ruleAmt);
            data.put("RoundScale", roundScale);
            data.put("DateActivate", dateActivate);
            data.put("DateDeactivate", dateDeactivate);
            return data;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("Pan", pan);
        // Written as a boolean, not as the "Y" string the constructor also accepts.
        object.put("depSourceSign", depSource);
        JSONArray array = new JSONArray();
        for (Condition.Instruction instruction : instructions) {
            array.put(instruction.toJson());
        }
        object.put("Instruction", array);
        object.put("allPansContract", allPansContract);
        object.put("allPansContractFullCardNum", allPansContractFullCardNum);
        return object;
    }
}
