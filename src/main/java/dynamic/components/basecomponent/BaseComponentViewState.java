/*
 * Holds the settings a component view renders: margins per side with a shared fallback, id,
 * visibility, flex basis, shrink and self-alignment. The visibility and basis getters turn null
 * into visible and auto. Each side-margin getter copies the shared margin into its side when that
 * side is unset.
 */
package dynamic.components.basecomponent;

import dynamic.components.utils.StyleUtils;

public abstract class BaseComponentViewState {
    private static final VisibilityMode DEFAULT_VISIBILITY_MODE = VisibilityMode.visible;
    private static final Basis DEFAULT_BASIS = Basis.auto;
    private StyleUtils.MarginsSize marginLeft;
    private StyleUtils.MarginsSize marginTop;
    private StyleUtils.MarginsSize marginRight;
    private StyleUtils.MarginsSize marginBottom;
    /**
     * The shared margin is only a fallback for the four side getters; setting it after a side was
     * read leaves that side alone, because the getter stored the copied value.
     */
    private StyleUtils.MarginsSize margin;
    private String id;
    private VisibilityMode visibility = DEFAULT_VISIBILITY_MODE;
    private Basis basis = DEFAULT_BASIS;
    private float shrink = 1;
    private dynamic.components.groups.basegroup.AlignSelf alignSelf;

    public abstract Type getType();

    public String getId() {
        return id;
    }

    public VisibilityMode getVisibility() {
        // A null passed to setVisibility reads back as visible, so callers never get null from
        // here.
        if (visibility == null)
            visibility = DEFAULT_VISIBILITY_MODE;
        return visibility;
    }

    public void setVisibility(VisibilityMode visibility) {
        this.visibility = visibility;
    }

    public Basis getBasis() {
        if (basis == null) {
            basis = DEFAULT_BASIS;
        }
        return basis;
    }

    public void setBasis(Basis basis) {
        this.basis = basis;
    }

    public StyleUtils.MarginsSize getMarginLeft() {
        // Example: with margin set and marginLeft null, the first call stores and returns the
        // shared size; with both null it returns null.
        if (marginLeft == null && margin != null) {
            marginLeft = margin;
        }
        return marginLeft;
    }

    public void setMarginLeft(StyleUtils.MarginsSize marginLeft) {
        this.marginLeft = marginLeft;
    }

    public StyleUtils.MarginsSize getMarginTop() {
        if (marginTop == null && margin != null) {
            marginTop = margin;
        }
        return marginTop;
    }

    public void setMarginTop(StyleUtils.MarginsSize marginTop) {
        this.marginTop = marginTop;
    }

    public StyleUtils.MarginsSize getMarginRight() {
        if (marginRight == null && margin != null) {
            marginRight = margin;
        }
        return marginRight;
    }

    public void setMarginRight(StyleUtils.MarginsSize marginRight) {
        this.marginRight = marginRight;
    }

    public StyleUtils.MarginsSize getMarginBottom() {
        if (marginBottom == null && margin != null) {
            marginBottom = margin;
        }
        return marginBottom;
    }

    public void setMarginBottom(StyleUtils.MarginsSize marginBottom) {
        this.marginBottom = marginBottom;
    }

    public StyleUtils.MarginsSize getMargin() {
        return margin;
    }

    public void setMargin(StyleUtils.MarginsSize margin) {
        this.margin = margin;
    }

    public float getShrink() {
        return shrink;
    }

    public void setShrink(float shrink) {
        this.shrink = shrink;
    }

    /** How the component stands across its group's direction; null leaves it to the group. */
    public dynamic.components.groups.basegroup.AlignSelf getAlignSelf() {
        return alignSelf;
    }

    public void setAlignSelf(dynamic.components.groups.basegroup.AlignSelf alignSelf) {
        this.alignSelf = alignSelf;
    }

}
