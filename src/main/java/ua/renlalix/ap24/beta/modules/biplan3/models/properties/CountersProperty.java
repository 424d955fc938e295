/*
 * Edits a list of meter counters, each with a number and previous, current and delta readings,
 * kept in a serializable ValueBean. Billing fields such as codifier, company id, amount, service
 * id and parameters are kept alongside it. Tapping the add row appends a counter marked new and
 * opens CountersDialogs, as does tapping an existing row. fillCounters redraws the rows and
 * removes any counter still marked new, so calling refreshCounters after editing drops unsaved
 * additions. The validator demands at least one counter when the config is required, and
 * getMacroValue joins the counters into one line of text.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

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

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.Param;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.CountersConf;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.forms.biplan.CountersDialogs;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;

public class CountersProperty extends Property<CountersConf> implements Serializable {

    private ValueBean value;

    private String codifier;
    private String companyID;
    /**
     * The root of the inflated layout. It is also the anchor for the validator and stays null
     * until onCreateView runs.
     */
    transient View view;

    private double ammount;
    private boolean recalcMetersSum;

    private String serviceId;
    private ArrayList<Param> parameters;

    @Override
    public void addValidator(final StringUtils validator) {
        // Without a view nothing is registered.
        if (view == null) return;
        validator.addValidator(new StringUtils.Validator(validator, view, getConfig().getName()) {
            @Override
            public boolean onValidate() {
                // Here retVal means failure: the property is required and has no counters.
                boolean retVal = getConfigRequired() && (CountersProperty.this.value == null || CountersProperty.this.value.getCounter().size() == 0);
                if (retVal) {
                    showMess(view, (getHintText() != null) ? getHintText() : activity.getString(StringRes.COUNTERS_REQUIRED_FIELDS_ERROR));
                }
                // Inverted so that the validator returns true when the check passes.
                return !retVal;
            }
        });

    }

    /**
     * A missing config counts as required, so validation is strict by default.
     */
    private boolean getConfigRequired() {
        if (getConfig() == null) return true;
        return getConfig().getRequired();
    }

    @Override
    public void clearValidator(StringUtils validator) {
        validator.removeValidator(view);
    }

    @Override
    protected View onCreateView(PropertyListener listener, MacrosListener macrosListener) {
        view = LayoutInflater.from(activity).inflate(LayoutRes.biplan3_counters_property_view, null);

        final LinearLayout llCountersConteiner = (LinearLayout) view.findViewById(ViewIds.llCountersConteiner);
        final LinearLayout llAddCounter = (LinearLayout) view.findViewById(ViewIds.llAddCounter);
        fillCounters(activity, llCountersConteiner);
        // A frozen config hides the add row, so no counters can be added, but existing rows still
        // open the dialog.
        if (getConfig().isFreeze()) {
            llAddCounter.setVisibility(View.GONE);
        }

        llAddCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) value = new ValueBean();

                ValueBean.CounterBean counterBean = new ValueBean.CounterBean();
                // Numbers the new counter one past the current count; for example, two existing
                // counters give "3".
                counterBean.setNumber(String.valueOf((value.getCounter().size() + 1)));

                // Marked new, so the next fillCounters removes it if the flag is still set.
                counterBean.setIsNew(true);
                value.addCounter(counterBean);

                // The dialog receives the whole property, not only the new counter.
                CountersDialogs.showCountersDialog(activity, CountersProperty.this);

            }
        });


        return view;
    }

    private void fillCounters(final Activity activity, LinearLayout llCountersConteiner) {
        // Clears the container and rebuilds every row from the value's counters.
        llCountersConteiner.removeAllViews();
        if (value != null && value.getCounter() != null) {
            for (Iterator<ValueBean.CounterBean> iterator = value.getCounter().iterator(); iterator.hasNext(); ) {
                ValueBean.CounterBean counterBean = iterator.next();

                // A counter with an empty number gets the list size plus one, counted before new
                // counters are removed; for example, three counters with one blank give the blank
                // one "4".
                if (StringUtils.isEmpty(counterBean.getNumber())) {
                    counterBean.setNumber(value.getCounter().size() + 1 + "");
                }

                // Counters still marked new are removed through the iterator, since removing from
                // the list during iteration would throw ConcurrentModificationException, and they
                // get no row.
                if (counterBean.isNew) {
                    iterator.remove();
                    continue;
                }
                View view = LayoutInflater.from(activity).inflate(LayoutRes.biplan3_counter_item_property_view, null);
                TextView tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
                TextView tvSubTitle = (TextView) view.findViewById(ViewIds.tvSubTitle);

                // The title is the counter label followed by the number, and the subtitle is
                // "previous - current"; null readings show as empty text.
                tvTitle.setText(activity.getString(StringRes.counter_biplan) + getNotNullText(counterBean.getNumber()));
                tvSubTitle.setText(getNotNullText(counterBean.getPrevValue()) + " - " + getNotNullText(counterBean.getCurrValue()));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row opens the dialog for the whole property, not just the tapped
                        // counter.
                        CountersDialogs.showCountersDialog(activity, CountersProperty.this);
                    }
                });
                llCountersConteiner.addView(view);
            }
        }

    }

    /** Redraws the counters after they were edited (a counter still new is dropped). */
    public void refreshCounters() {
        // Before onCreateView there is no view, and nothing is redrawn.
        if (view != null) fillCounters(activity, (LinearLayout) view.findViewById(ViewIds.llCountersConteiner));
    }

    private String getNotNullText(String text) {
        if (text == null) return "";
        return text;
    }

    @Override
    public String getMacroValue(String macrosName) {
        String retVal = "";
        boolean printDouble = "COUNTERS_FULL".equals(macrosName);

        if (value == null) value = new ValueBean();

        if (value.getCounter() == null) return "";

        for (ValueBean.CounterBean counterBean : value.getCounter()) {
            if (!retVal.isEmpty()) retVal += ", ";
            retVal += counterBean.getNumber() + ": " + counterBean.getCurrValue() + "-" + counterBean.getPrevValue();
            if (printDouble) {
                retVal += "=" + counterBean.getDeltaValue();
            }
        }

        return retVal;
    }

    public ValueBean getValue() {
        return value;
    }

    public String getCodifier() {
        return codifier;
    }

    public double getAmmount() {
        return ammount;
    }

    public boolean isRecalcMetersSum() {
        return recalcMetersSum;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ArrayList<Param> getParameters() {
        return parameters;
    }

    /**
     * Builds the JSON array from the parameter list and returns null if construction throws.
     */
    public JSONArray getParametersArray() {
        try {
            return new JSONArray(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void setCodifier(String codifier) {
        this.codifier = codifier;
    }

    public void setcompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setAmmount(double ammount) {
        this.ammount = ammount;
    }

    public void setRecalcMetersSum(boolean recalcMetersSum) {
        this.recalcMetersSum = recalcMetersSum;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setParameters(ArrayList<Param> parameters) {
        this.parameters = parameters;
    }

    /**
     * The counter list starts empty, so getCounter is non-null for a newly made bean.
     */
    public static class ValueBean implements Serializable {
        private List<CounterBean> counter = new ArrayList<>();

        public void addCounter(CounterBean counterBean) {
            counter.add(counterBean);
        }

        public List<CounterBean> getCounter() {
            return counter;
        }

        /**
         * Readings are kept as strings, and deltaValue is stored as given rather than computed
         * here.
         */
        public static class CounterBean implements Serializable {
            private String number;
            private String prevValue;
            private String currValue;
            private String deltaValue;
            /**
             * Marks a counter added through the add row; fillCounters removes counters while this
             * flag is set.
             */
            private boolean isNew;

            public String getNumber() {
                return number;
            }

            public String getPrevValue() {
                return prevValue;
            }

            public String getCurrValue() {
                return currValue;
            }

            public String getDeltaValue() {
                return deltaValue;
            }

            public boolean isNew() {
                return isNew;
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

            public void setCurrValue(String currValue) {
                this.currValue = currValue;
            }

            public void setDeltaValue(String deltaValue) {
                this.deltaValue = deltaValue;
            }
        }
    }
}
