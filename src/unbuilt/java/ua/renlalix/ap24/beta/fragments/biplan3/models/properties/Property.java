/*
 * Defines the common base for one form field built from a typed configuration: it decides whether
 * the field is shown, orders fields for display, and builds, locks and registers each field's
 * view. Callers drive it through getView, which calls the subclass hook onCreateView and then the
 * addValidator hook. The validator and activity that getView stores are kept in transient fields
 * and shared with subclasses. A property that getView filtered out keeps a null activity, which
 * isViewCreated reports.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.c.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.c.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.e.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.ParamConf;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public abstract class Property<T extends ParamConf> implements Serializable, Comparable<Property> {

    /**
     * Left null, getView hands onCreateView a null macros listener, so only properties with a
     * macro name report macro changes.
     */
    String macroName;
    private String alias;
    private String type;
    private String hintText;
    private int hintId;
    private T config;
    /**
     * The transient fields are not serialized, so a deserialized property has no validator or
     * activity until getView runs again.
     */
    transient StringUtils validator;
    transient Activity activity;
    transient boolean needAddValidator;

    public Property() {
    }

    public abstract void addValidator(StringUtils validator);

    public abstract void clearValidator(StringUtils sv);

    /**
     * Editable properties sort before read-only ones; within the same group, order comes from the
     * config's getSlNo for each alias, by subtraction, so a slot of 3 sorts before a slot of 7.
     */
    public int compareTo(Property other) {
        return this.getConfig().getRestrictionMode() != ParamConf.RestrictionMode.RO && other.getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO ?
                -1 : this.getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO && other.getConfig().getRestrictionMode() != ParamConf.RestrictionMode.RO ?
                1 : this.getConfig().getSlNo(this.getAlias()) - other.getConfig().getSlNo(other.getAlias());
    }

    /**
     * Walks child views depth-first before the parent, so every nested input is disabled and not
     * only the outer container.
     */
    public void disableView(View v) {
        if (v instanceof ViewGroup) {
            int i = 0;
            for (int N = ((ViewGroup) v).getChildCount(); i < N; i = i + 1) {
                disableView(((ViewGroup) v).getChildAt(i));
            }
        }
        v.setEnabled(false);
        v.setFocusable(false);
        v.setClickable(false);
    }

    // true means the property is filtered out and gets no view
    public boolean filterProperty(Boolean enablePriority) {
        if (config.getRestrictionMode() == ParamConf.RestrictionMode.HIDE) {
            //hide all hidden
            return true;
        } else {
            if (AmountFormatter.alwaysShownAliases.contains(getAlias())) {
                return false;
            } else if ((enablePriority != null && !enablePriority && config.getRequired() && config.getRestrictionMode() != ParamConf.RestrictionMode.RO)
                    || (enablePriority != null && enablePriority && !config.getRequired())) {
                return true;
            } else if (enablePriority != null && enablePriority && config.getRestrictionMode() == ParamConf.RestrictionMode.RO) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getAlias() {
        return this.alias;
    }

    public T getConfig() {
        return (T) this.config;
    }

    public int getHintId() {
        return this.hintId;
    }

    public String getHintText() {
        return hintText;
    }

    public abstract String getMacroValue();

    public View getView(Activity activity, StringUtils validator, PropertyListener propertyListener, MacrosListener macrosListener, Boolean enablePriority, boolean needAddRemoveValidator) {
        // The caller's flag is only a starting point; the read-only and not-required checks below
        // can clear it before addValidator is reached.
        this.needAddValidator = needAddRemoveValidator;
        View v = null;
        if (!filterProperty(enablePriority)) {
            this.validator = validator;
            // Both are stored before onCreateView because subclasses inflate layouts from activity
            // and use validator in their listeners.
            this.activity = activity;
            v = onCreateView(propertyListener, macroName == null ? null : macrosListener);
            // Read-only views are disabled and never validated, since the user cannot edit them.
            if (v != null && config != null && config.getRestrictionMode() == ParamConf.RestrictionMode.RO) {
                disableView(v);
                this.needAddValidator = false;
            }
            if (!getConfig().getRequired()) {
                needAddValidator = false;
            }
            if (v != null) {
                // Tagging the view with this property lets code holding only the view find its
                // property again.
                v.setTag(this);
                if (needAddValidator) {
                    addValidator(validator);
                }
            }
        }
        return v;
    }

    public boolean isViewCreated() {
        // activity is assigned only when getView did not filter the property, so a filtered or
        // deserialized property reports false.
        return this.activity != null;
    }

    protected abstract View onCreateView(PropertyListener propertyListener, MacrosListener macrosListener);

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setConfig(T config) {
        this.config = config;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        // Removing and then re-adding the validator, only when it was enabled, makes the check use
        // the new hint text; it works on the validator stored by getView.
        clearValidator(validator);
        if (needAddValidator) addValidator(validator);
    }

    public void setMacroName(String macroName) {
        this.macroName = macroName;
    }

    public void setType(String type) {
        this.type = type;
    }

    protected String toJson() {
        return JsonHelper.getInstance().toJson(this);
    }
}
