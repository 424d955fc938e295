package dynamic.components.groups.basegroup;

import com.google.android.flexbox.AlignItems;

/** How a component stands across its group's direction; auto takes the group's alignItems. */
public enum AlignSelf {
    auto(com.google.android.flexbox.AlignSelf.AUTO),
    start(AlignItems.FLEX_START),
    end(AlignItems.FLEX_END),
    center(AlignItems.CENTER),
    baseline(AlignItems.BASELINE),
    stretch(AlignItems.STRETCH);

    private final int flexValue;

    AlignSelf(int flexValue) {
        this.flexValue = flexValue;
    }

    public int getFlexValue() {
        return flexValue;
    }
}
