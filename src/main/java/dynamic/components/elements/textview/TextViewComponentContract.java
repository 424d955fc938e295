/*
 * Declares the text-view element's MVP contract. The view extends the base element view with label
 * support and setters for alignment, value colour, font and text. The presenter and model add
 * nothing to their base element contracts.
 */
package dynamic.components.elements.textview;

import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.properties.haslabel.HasLabelView;
import dynamic.components.utils.StyleUtils.Color;
import dynamic.components.utils.StyleUtils.Font;
import dynamic.components.utils.StyleUtils.TextAlignment;

public interface TextViewComponentContract {

    interface View extends BaseComponentElementContract.View<TextViewComponentViewState>, HasLabelView {

        TextAlignment getStateAlignment();

        void setStateAlignment(TextAlignment alignment);

        void setStateInputColor(Color color);

        void setStateInputFont(Font font);

        void setStateValue(String value);
    }

    interface Presenter extends BaseComponentElementContract.Presenter<TextViewComponentViewState> {

    }

    interface Model extends BaseComponentElementContract.Model {

    }
}
