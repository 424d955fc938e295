/*
 * Presenter for the text-view element; it adds no behaviour and passes the view and its view state
 * straight to the base element presenter.
 */
package dynamic.components.elements.textview;

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;

public class TextViewComponentPresenterImpl
    extends BaseComponentElementPresenterImpl<TextViewComponentContract.View, TextViewComponentViewState>
    implements TextViewComponentContract.Presenter {

    public TextViewComponentPresenterImpl(TextViewComponentContract.View view, TextViewComponentViewState viewState) {
        super(view, viewState);
    }
}
