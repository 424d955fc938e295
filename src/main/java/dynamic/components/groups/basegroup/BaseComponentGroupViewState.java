package dynamic.components.groups.basegroup;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.JustifyContent;

import dynamic.components.basecomponent.BaseComponentViewState;

/**
 * State of a group: how its children are laid out (direction, wrapping and alignment, as a flex
 * box does). Getters give the defaults for values the JSON left out.
 */
public abstract class BaseComponentGroupViewState extends BaseComponentViewState {

    public enum Justify {
        start(JustifyContent.FLEX_START),
        end(JustifyContent.FLEX_END),
        center(JustifyContent.CENTER),
        space_between(JustifyContent.SPACE_BETWEEN),
        space_around(JustifyContent.SPACE_AROUND);

        private final int flexValue;

        Justify(int flexValue) {
            this.flexValue = flexValue;
        }

        public int getFlexValue() {
            return flexValue;
        }
    }

    public enum Align {
        start(AlignItems.FLEX_START),
        end(AlignItems.FLEX_END),
        center(AlignItems.CENTER),
        baseline(AlignItems.BASELINE),
        stretch(AlignItems.STRETCH);

        private final int flexValue;

        Align(int flexValue) {
            this.flexValue = flexValue;
        }

        public int getFlexValue() {
            return flexValue;
        }
    }

    public enum Content {
        start(AlignContent.FLEX_START),
        end(AlignContent.FLEX_END),
        center(AlignContent.CENTER),
        space_between(AlignContent.SPACE_BETWEEN),
        space_around(AlignContent.SPACE_AROUND),
        stretch(AlignContent.STRETCH);

        private final int flexValue;

        Content(int flexValue) {
            this.flexValue = flexValue;
        }

        public int getFlexValue() {
            return flexValue;
        }
    }

    private DirectionType direction;
    private boolean wrap;
    private Justify justifyContent;
    private Align alignItems;
    private Content alignContent;

    public DirectionType getDirection() {
        return direction != null ? direction : DirectionType.column;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    public boolean isWrap() {
        return wrap;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public Justify getJustifyContent() {
        return justifyContent != null ? justifyContent : Justify.start;
    }

    public Align getAlignItems() {
        return alignItems != null ? alignItems : Align.stretch;
    }

    public Content getAlignContent() {
        return alignContent != null ? alignContent : Content.start;
    }
}
