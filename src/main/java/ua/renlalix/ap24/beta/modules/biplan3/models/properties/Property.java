/*
 * Base for configurable form properties. getView first asks filterProperty whether the property
 * should be hidden. If it is shown, getView stores the activity and validator and lets the
 * subclass build its view, which is then disabled with validation dropped when the property is
 * read-only, and tagged with the property. needAddValidator is set in getView and reused by
 * setHintText to register the validator again with the new hint. compareTo sorts properties
 * without a config first, editable ones before read-only ones, then by the slot number the config
 * reports for each alias.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ParamConf;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public abstract class Property<T extends ParamConf> implements Serializable, Comparable<Property> {
    private T config;

    private String hintText;
    private String type;
    private String alias;
    private int hintId;
    /**
     * The activity and validator are transient and set by getView; isViewCreated treats a non-null
     * activity as an inflated view.
     */
    transient Activity activity;
    transient StringUtils validator;
    transient boolean needAddValidator;
    boolean isMacro;

    /**
     * Returns true when the property must be hidden (getView then returns null). With haveFullData
     * null, a shown property is always visible. With true, non-required properties are hidden, and
     * required ones are hidden only when read-only. With false, required editable properties are
     * hidden and the others are shown.
     */
    public boolean filterProperty(Boolean haveFullData) {
        if (config == null)
            return false;
        // A missing config or restriction mode means there is nothing to filter by, so the
        // property is shown.
        if (getConfig().getRestrictionMode() == null)
            return false;
        if (getConfig().getRestrictionMode() == ParamConf.RestrictionMode.HIDE) {
            return true;
        }

        if (FormTypes.alwaysVisibleAliases.contains(getAlias()))
            return false;
        // The clauses are short-circuited: the unboxing in the third clause runs only when
        // haveFullData is non-null.
        if (
                (haveFullData != null && !haveFullData && getConfig().getRequired()
                        && getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO)
                        || haveFullData == null
                        || !haveFullData != getConfig().getRequired()
                ) {
            return haveFullData != null && haveFullData && getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO;
        }
        return true;
    }

    protected String toJson() {
        return JsonMapper.getInstance().toJson(this);
    }

    public View getView(Activity activity, StringUtils validator, PropertyListener propertyListener,
                        MacrosListener macrosListener, Boolean fullPayment, boolean needAddValidator) {
        // needAddValidator is set before the filter check, so it is updated even when the property
        // ends up hidden and no view is built.
        this.needAddValidator = needAddValidator;
        if (filterProperty(fullPayment)) {
            return null;
        }
        this.validator = validator;
        this.activity = activity;
        // Only macro properties get the macro listener; the others receive null, which is why
        // subclasses check it before calling it.
        View resultView = onCreateView(propertyListener, isMacro ? macrosListener : null);
        if (resultView != null) {
            // A read-only property gets a disabled view and never registers a validator.
            if (getConfig() != null && getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO) {
                disableView(resultView);
                this.needAddValidator = false;
            }
        }
        // Non-required properties also skip validation, whatever the caller asked for.
        if (getConfig() != null && !getConfig().getRequired()) {
            this.needAddValidator = false;
        }
        if (resultView != null) {
            // The view's tag points back to this property, so code that holds only the view can
            // reach its owner.
            resultView.setTag(this);
            if (this.needAddValidator) {
                addValidator(validator);
            }
        }
        return resultView;
    }

    /**
     * Привязан ли пропертиес к активити:
     * считается, что если у пропертиеса есть активити, значит он проинфлейчен
     */
    public boolean isViewCreated() {
        return this.activity != null;
    }


    abstract public String getMacroValue(String macroName);

    /**
     * Example: two configured properties, neither read-only, with slot numbers 3 and 7, compare as
     * 3 - 7 = -4, so the first sorts earlier.
     */
    @Override
    public int compareTo(Property o) {
        if (this.config == null)
            return o.config == null ? 0 : -1;
        if (o.config == null)
            return 1;
        if (getConfig().getRestrictionMode() != ParamConf.RestrictionMode.RO && o.getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO) {
            return -1;
        } else if (getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO && o.getConfig().getRestrictionMode() != ParamConf.RestrictionMode.RO) {
            return 1;
        }
        return getConfig().getSlNo(getAlias()) - o.getConfig().getSlNo(o.getAlias());
    }

    abstract protected View onCreateView(PropertyListener propertyListener, MacrosListener macrosListener);


    public T getConfig() {
        return config;
    }

    public void setConfig(T config) {
        this.config = config;
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * Once a validator exists, changing the hint removes the field's validation and adds it again,
     * so the new hint is used whenever needAddValidator allows it.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (validator == null)
            return;
        clearValidator(validator);
        if (needAddValidator)
            addValidator(validator);
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getHintId() {
        return hintId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMacro(boolean isMacro) {
        this.isMacro = isMacro;
    }

    /**
     * Walks the view tree depth-first and disables every view except a TextInputLayout itself; the
     * children inside a TextInputLayout are still disabled.
     */
    public void disableView(final View resultView) {
        if (resultView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) resultView;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableView(group.getChildAt(i));
            }
        }
        if (!(resultView instanceof TextInputLayout)) {
            resultView.setEnabled(false);
            resultView.setFocusable(false);
            resultView.setClickable(false);
        }
    }

    public abstract void addValidator(StringUtils validator);

    public abstract void clearValidator(StringUtils validator);


}
