/*
 * Holds the state shared by label-and-error elements: label text, error message, fonts, alignment,
 * text size, the required flag, label visibility and the flags that let the view create its label
 * and error views. The font and alignment getters replace a null with the default on read, so the
 * view's typeface and gravity calls always get a value. Label visibility and size stay null until
 * set, and setSize turns a null argument into the normal size.
 */
package dynamic.components.elements.baseelement;

import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.properties.validateable.HasErrorMsg;
import dynamic.components.utils.StyleUtils;

public abstract class BaseComponentElementViewState extends BaseComponentViewState implements HasErrorMsg {

    private static final StyleUtils.Font DEFAULT_LABEL_FONT = StyleUtils.Font.regular;
    /**
     * Error text defaults to the same regular font as the label.
     */
    private static final StyleUtils.Font DEFAULT_ERROR_FONT = DEFAULT_LABEL_FONT;
    private static final StyleUtils.TextAlignment DEFAULT_TEXT_ALIGNMENT = StyleUtils.TextAlignment.left;

    private String label;
    private String errorMsg;
    private boolean required = true;
    /**
     * Protected, so subclasses can assign it directly without the null-to-normal mapping that
     * setSize applies; null until set.
     */
    protected StyleUtils.TextSize size;

    /**
     * When false, the view never creates its label, so label text and visibility live only in this
     * state.
     */
    private boolean needCreateLabelView = true;
    private boolean needCreateErrorView = true;
    /**
     * Null until set; applyViewState passes it to setStateLabelVisibility only when a label is
     * present.
     */
    private VisibilityMode labelVisibility;

    private StyleUtils.Font labelFont = DEFAULT_LABEL_FONT;
    private StyleUtils.Font errorFont = DEFAULT_ERROR_FONT;
    private StyleUtils.TextAlignment alignment = DEFAULT_TEXT_ALIGNMENT;

    public StyleUtils.TextAlignment getAlignment() {
        // The default is stored on first read, so later reads return the same object without
        // checking again.
        if (alignment == null) {
            alignment = DEFAULT_TEXT_ALIGNMENT;
        }
        return alignment;
    }

    public StyleUtils.Font getErrorFont() {
        if (errorFont == null) {
            errorFont = DEFAULT_ERROR_FONT;
        }
        return errorFont;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    public String getLabel() {
        return label;
    }

    public StyleUtils.Font getLabelFont() {
        if (labelFont == null) {
            labelFont = DEFAULT_LABEL_FONT;
        }
        return labelFont;
    }

    public VisibilityMode getLabelVisibility() {
        return labelVisibility;
    }

    public StyleUtils.TextSize getSize() {
        return size;
    }

    public boolean isNeedCreateErrorView() {
        return needCreateErrorView;
    }

    public boolean isNeedCreateLabelView() {
        return needCreateLabelView;
    }

    public boolean isRequired() {
        return required;
    }

    public void setAlignment(StyleUtils.TextAlignment alignment) {
        this.alignment = alignment;
    }

    public void setErrorFont(StyleUtils.Font errorFont) {
        this.errorFont = errorFont;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelFont(StyleUtils.Font labelFont) {
        this.labelFont = labelFont;
    }

    public void setLabelVisibility(VisibilityMode labelVisibility) {
        this.labelVisibility = labelVisibility;
    }

    /**
     * Only consulted while the error view does not exist yet; turning it off afterwards keeps an
     * already created error view.
     */
    public void setNeedCreateErrorView(boolean needCreateErrorView) {
        this.needCreateErrorView = needCreateErrorView;
    }

    /**
     * Only consulted while the label view does not exist yet; turning it off afterwards keeps an
     * already created label.
     */
    public void setNeedCreateLabelView(boolean needCreateLabelView) {
        this.needCreateLabelView = needCreateLabelView;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSize(StyleUtils.TextSize size) {
        // For example, setSize(null) stores the normal size, so getSize returns null only before
        // any setSize call.
        this.size = size == null ? StyleUtils.TextSize.normal : size;
    }
}
