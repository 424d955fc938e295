/*
 * Contracts for a div: a group container that can be made clickable and given a background colour.
 * Its presenter combines group behaviour with click handling, and the checkbox item builds on
 * both.
 */
package dynamic.components.groups.div;

import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.properties.clickable.Clickable;

public interface DivComponentContract {
    interface Model extends BaseComponentGroupContract.Model {
    }

    interface View<VS extends DivComponentViewState> extends BaseComponentGroupContract.View<VS> {
        void makeClickable();

        void setDivBackgroundColor(int color);
    }

    interface Presenter<PM extends DivComponentViewState> extends BaseComponentGroupContract.Presenter<PM>, Clickable {
    }
}
