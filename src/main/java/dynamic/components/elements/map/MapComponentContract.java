/*
 * Declares the model, presenter and view roles of the map component. The presenter is also
 * Checkable and validatable, while the view can be validated and disabled, and both expose the
 * current MapValue.
 */
package dynamic.components.elements.map;

import android.widget.Checkable;

import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;

public interface MapComponentContract {

    /**
     * Adds nothing to the base element model.
     */
    interface Model extends BaseComponentElementContract.Model {

    }

    interface Presenter extends BaseComponentElementContract.Presenter<MapComponentViewState>,
            Checkable, ValidatablePresenter {

        MapValue getValue();
    }

    interface View extends BaseComponentElementContract.View<MapComponentViewState>,
            ValidateableView, CanBeDisabled {

        /**
         * The view exposes the value as well, so the presenter can read it back from the view.
         */
        MapValue getValue();
    }
}
