/*
 * Shows and edits a list of meter counters for one form property and turns them into macro text.
 * onCreateView inflates the layout, fills one row per stored counter, and wires an add row that
 * appends a blank counter and opens the property dialog. Rows and the add row share the ValueBean
 * held in value; fillCounters also drops counters still flagged new and numbers blank ones.
 * addValidator fails when no counters exist, and getMacroValue joins the counters into one string
 * whose shape depends on macroName.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.FieldValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.CountersConf;
import ua.renlalix.ap24.beta.fragments.biplan3.PropertyDialogHelper;

public class CountersProperty extends Property<CountersConf> implements Serializable {

    /**
     * Plain data fields with getters and setters; none of them is read by the view or validation
     * code here.
     */
    private double ammount;
    private String codifier;
    private String companyID;
    /**
     * Kept as JSON text; getParameters parses it on every call and returns null, after printing
     * the stack trace, when the text is not valid JSON.
     */
    private String parameters;
    private String serviceId;
    ValueBean value;
    /**
     * Transient, so it is null after deserialization until onCreateView runs again; clearValidator
     * and addValidator use it as the field the validator is bound to.
     */
    transient View view;
    private boolean recalcMetersSum;

    @Override
    protected View onCreateView(final PropertyListener propertyListener, final MacrosListener macrosListener) {

        view = LayoutInflater.from(activity).inflate(R.layout.biplan3_counters_property_view, null);
        LinearLayout llCountersConteiner = (LinearLayout) view.findViewById(R.id.llCountersConteiner);
        LinearLayout llAddCounter = (LinearLayout) view.findViewById(R.id.llAddCounter);
        // Rows are built from the current value before the add row is wired, so reopening the view
        // shows what was saved.
        fillCounters(activity, llCountersConteiner);

        // A frozen config only hides the add row; existing rows still open the dialog when tapped.
        if (getConfig().isFreeze()) {
            llAddCounter.setVisibility(View.GONE);
        }

        llAddCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is created lazily, so the first tap on an empty property starts a
                // fresh list.
                if (value == null){
                    value = new ValueBean();
                }
                ValueBean.CounterBean e = new ValueBean.CounterBean();
                // The new number is the list size plus one; with two counters already stored the
                // new one gets "3".
                e.setNumber((value.getCounter().size() + 1)+"");
                // A counter still flagged new when fillCounters next runs is removed from the
                // list, so it survives only if the dialog clears the flag.
                e.setIsNew(true);
                value.addCounter(e);

                PropertyDialogHelper.show(CountersProperty.this.activity, CountersProperty.this);
            }

        });
        return view;
    }

    private void fillCounters(final Activity activity, LinearLayout llCountersConteiner) {

        // The container is cleared before the null check, so an empty or missing value leaves no
        // stale rows on screen.
        llCountersConteiner.removeAllViews();
        if (value == null || value.getCounter() == null) {
            return;
        }

        // An explicit Iterator is used so iter.remove can delete new counters during the walk
        // without a ConcurrentModificationException.
        Iterator<ValueBean.CounterBean> iter = value.getCounter().iterator();
        int position = 0;

        while (iter.hasNext()) {
            ValueBean.CounterBean el = iter.next();
            // A blank number is filled from the row's position among the counters kept so far,
            // which excludes any new items.
            if (StringUtils.isEmpty(el.getNumber())){
                el.setNumber((position + 1)+"");
            }
            if (el.isNew()) {
                iter.remove();
                continue;
            }
            // Only kept rows advance position; with rows [A, new, blank] the blank row is numbered
            // "2".
            position++;
            View counterItemView = LayoutInflater.from(activity).inflate(R.layout.biplan3_counter_item_property_view, null);
            TextView txtTitle = (TextView) counterItemView.findViewById(R.id.tvTitle);
            TextView tvSubTitle = (TextView) counterItemView.findViewById(R.id.tvSubTitle);
            txtTitle.setText("Счетчик №" + getNotNullText(el.getNumber()));
            tvSubTitle.setText(getNotNullText(el.getPrevValue()) + " - " + getNotNullText(el.getCurrValue()));
            counterItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the same dialog for the whole property, not for that single
                    // counter.
                    PropertyDialogHelper.show(activity, CountersProperty.this);
                }

            });
            llCountersConteiner.addView(counterItemView);
        }
    }

    private String getNotNullText(String text) {
        return text == null? "": text;
    }

    public String getCodifier() {
        return codifier;
    }

    public void setCodifier(String codifier) {
        this.codifier = codifier;
    }

    public double getAmmount() {
        return ammount;
    }

    public void setAmmount(double ammount) {
        this.ammount = ammount;
    }

    public JSONArray getParameters() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public void setParameters(JSONArray parameters) {
        this.parameters = parameters.toString();
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setcompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public ValueBean getValue() {
        return value;
    }

    @Override
    public void clearValidator(StringUtils validator) {
        validator.remove(view);
    }

    @Override
    public void addValidator(final StringUtils validator) {
        // The validator is bound to the inflated view and labelled with the config name, so
        // addValidator must run after onCreateView has set view.
        validator.add(new FieldValidator(validator, view, getConfig().getName()) {
            @Override
            public boolean onValidate() {

                boolean flag = true;

                // Fails when there is no value or the list is empty; the message is the property's
                // hint text, or the stock required-fields string when no hint is set.
                if (value == null || value.getCounter().size() == 0) {
                    flag = false;
                    showMess(view, CountersProperty.this.getHintText() != null ? CountersProperty.this.getHintText() : CountersProperty.this.activity.getString(R.string.COUNTERS_REQUIRED_FIELDS_ERROR));
                }
                return flag;
            }
        });

    }

    @Override
    public String getMacroValue() {
        // Counters are joined with ", " as number, current value, a dash, then previous value;
        // counter "1" with current 120 and previous 100 gives "1: 120-100".
        String result = "";
        if (value != null && value.getCounter() != null) {
            for (ValueBean.CounterBean counter : value.getCounter()) {
                if (!result.isEmpty()) {
                    result += ", ";
                }
                result += counter.getNumber() + ": " + counter.getCurrValue() + "-" + counter.getPrevValue();
                // For the COUNTERS_FULL macro the stored delta is appended, giving "1: 120-100=20"
                // when the delta is "20".
                if ("COUNTERS_FULL".equals(macroName)) {
                    result += "=" + counter.getDeltaValue();
                }
            }
        }

        return result;
    }

    public boolean isRecalcMetersSum() {
        return recalcMetersSum;
    }

    public void setRecalcMetersSum(boolean recalcMetersSum) {
        this.recalcMetersSum = recalcMetersSum;
    }

    public static class ValueBean implements Serializable {

        /**
         * Initialised at construction, so a ValueBean built in code starts with an empty list
         * rather than null.
         */
        private List<CounterBean> counter = new ArrayList<>();

        public void addCounter(CounterBean counterBean) {
            counter.add(counterBean);
        }

        public List<CounterBean> getCounter() {
            return counter;
        }

        public static class CounterBean implements Serializable {

            private String currValue;
            /**
             * Stored as given; nothing in this file computes it from the current and previous
             * values.
             */
            private String deltaValue;
            private String number;
            private String prevValue;
            /**
             * Marks a counter added through the add row; fillCounters removes counters that still
             * carry this flag.
             */
            private boolean isNew;

            public String getCurrValue() {
                return currValue;
            }

            public String getDeltaValue() {
                return deltaValue;
            }

            public String getNumber() {
                return number;
            }

            public String getPrevValue() {
                return prevValue;
            }

            public boolean isNew() {
                return isNew;
            }

            public void setCurrValue(String currValue) {
                this.currValue = currValue;
            }

            public void setDeltaValue(String deltaValue) {
                this.deltaValue = deltaValue;
            }

            public void setIsNew(boolean isNew) {
                this.isNew = isNew;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrevValue(String prevValue) {
                this.prevValue = prevValue;
            }

        }
    }
}
