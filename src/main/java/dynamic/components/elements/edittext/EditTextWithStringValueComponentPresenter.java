package dynamic.components.elements.edittext;

/**
 * Presenter for a text field whose value is a plain String.
 */
public class EditTextWithStringValueComponentPresenter extends EditTextWithStringValueComponentPresenterGeneric<EditTextComponentContract.View<String, EditTextComponentViewState<String>>, EditTextComponentViewState<String>> {
    public EditTextWithStringValueComponentPresenter(EditTextComponentContract.View<String, EditTextComponentViewState<String>> view) {
        super(view);
    }

    /** For callers that also hand in the view's state: the view was built with it and keeps it. */
    public EditTextWithStringValueComponentPresenter(EditTextComponentContract.View<String, EditTextComponentViewState<String>> view, EditTextComponentViewState<String> viewState) {
        this(view);
    }

    @Override
    public String getValue() {
        // Reads through the view, which first copies the current raw text into the view state.
        return getComponentView().getValue();
    }
}
