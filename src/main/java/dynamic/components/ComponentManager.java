/*
 * Builds trees of Android view and presenter pairs for dynamic UI components, and searches built
 * trees for a component by class and id. The createComponent overloads accept a JSON string, a
 * Gson map, a JsonObject or prepared ViewPresenterModels, and all of them end in makeComponent.
 * makeComponent switches on the model type, creates the matching view and presenter, and binds
 * them. It then recurses into the child models and attaches each result to the parent group or
 * tabs container. Instance state is shared across that recursion: default cards and a default
 * login fill empty Cards and Phone components, and the presenter of the form being built is handed
 * to its descendants and cleared once that form's subtree finishes or fails.
 */
package dynamic.components;

import android.app.Activity;
import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.JsonObject;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState;
import dynamic.components.elements.barcode.BarcodeComponent;
import dynamic.components.elements.barcode.BarcodeComponentPresenter;
import dynamic.components.elements.barcode.BarcodeViewSate;
import dynamic.components.elements.button.ButtonComponentPresenterImpl;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.button.ButtonComponentViewState;
import dynamic.components.elements.cards.Card;
import dynamic.components.elements.cards.CardsComponentModelImpl;
import dynamic.components.elements.cards.CardsComponentPresenterImpl;
import dynamic.components.elements.cards.CardsComponentViewImpl;
import dynamic.components.elements.cards.CardsComponentViewState;
import dynamic.components.elements.checkbox.CheckBoxPresenter;
import dynamic.components.elements.checkbox.CheckBoxView;
import dynamic.components.elements.checkbox.CheckBoxViewState;
import dynamic.components.elements.counter.CounterComponentPresenter;
import dynamic.components.elements.counter.CounterComponentView;
import dynamic.components.elements.counter.CounterComponentViewState;
import dynamic.components.elements.date.DateComponentPresenterImpl;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewState;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import dynamic.components.elements.gpaybutton.GooglePayButton;
import dynamic.components.elements.gpaybutton.GooglePayButtonPresenter;
import dynamic.components.elements.gpaybutton.GooglePayButtonViewState;
import dynamic.components.elements.image.ImageComponentPresenterImpl;
import dynamic.components.elements.image.ImageComponentViewImpl;
import dynamic.components.elements.image.ImageComponentViewState;
import dynamic.components.elements.list.ListComponentModelImpl;
import dynamic.components.elements.list.ListComponentViewImpl;
import dynamic.components.elements.list.ListComponentViewState;
import dynamic.components.elements.map.MapComponentPresenterImpl;
import dynamic.components.elements.map.MapComponentView;
import dynamic.components.elements.map.MapComponentViewState;
import dynamic.components.elements.money.MoneyComponentPresenterImpl;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import dynamic.components.elements.money.MoneyComponentViewState;
import dynamic.components.elements.otp.SectionsEditTextPresenter;
import dynamic.components.elements.otp.SectionsEditTextView;
import dynamic.components.elements.otp.SectionsEditTextViewState;
import dynamic.components.elements.phone.PhoneComponentPresenter;
import dynamic.components.elements.phone.PhoneComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;
import dynamic.components.elements.phone.PhoneComponentViewState;
import dynamic.components.elements.radioGroup.RadioComponentViewState;
import dynamic.components.elements.radioGroup.RadioGroupComponentPresenterImpl;
import dynamic.components.elements.radioGroup.RadioGroupComponentViewImpl;
import dynamic.components.elements.separator.SeparatorComponentPresenterImpl;
import dynamic.components.elements.separator.SeparatorComponentViewImpl;
import dynamic.components.elements.separator.SeparatorComponentViewState;
import dynamic.components.elements.textview.TextViewComponentPresenterImpl;
import dynamic.components.elements.textview.TextViewComponentViewImpl;
import dynamic.components.elements.textview.TextViewComponentViewState;
import dynamic.components.factory.ComponentManagerIntf;
import dynamic.components.factory.ViewPresenterBundle;
import dynamic.components.factory.ViewPresenterModels;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.groups.checkboxItem.CheckBoxItemComponentPresenter;
import dynamic.components.groups.checkboxItem.CheckBoxItemView;
import dynamic.components.groups.checkboxItem.CheckBoxItemViewState;
import dynamic.components.groups.checkboxgroup.CheckBoxGroupPresenter;
import dynamic.components.groups.checkboxgroup.CheckBoxGroupView;
import dynamic.components.groups.checkboxgroup.CheckBoxGroupViewState;
import dynamic.components.groups.div.DivComponentPresenterImpl;
import dynamic.components.groups.div.DivComponentViewImpl;
import dynamic.components.groups.div.DivComponentViewState;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.groups.form.FormComponentModelImpl;
import dynamic.components.groups.form.FormComponentPresenterImpl;
import dynamic.components.groups.form.FormComponentViewImpl;
import dynamic.components.groups.form.FormComponentViewState;
import dynamic.components.groups.form.SceneLifecycleListener;
import dynamic.components.groups.scene.SceneComponentPresenterImpl;
import dynamic.components.groups.scene.SceneComponentViewImpl;
import dynamic.components.groups.scene.SceneComponentViewState;
import dynamic.components.groups.tab.TabComponentContract;
import dynamic.components.groups.tab.TabComponentPresenterImpl;
import dynamic.components.groups.tab.TabComponentViewImpl;
import dynamic.components.groups.tab.TabComponentViewState;
import dynamic.components.groups.tabs.TabsComponentContract;
import dynamic.components.groups.tabs.TabsComponentPresenterImpl;
import dynamic.components.groups.tabs.TabsComponentViewImpl;
import dynamic.components.groups.tabs.TabsComponentViewState;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.component.Transport;
import dynamic.components.transport.image.ImageLoader;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ComponentManager implements ComponentManagerIntf {

    /**
     * Fallback card list given to Cards components whose model list is null or empty, and also
     * passed to ViewPresenterModels.fromJson; it is null when the no-argument constructor is used.
     */
    private ArrayList<Card> defaultCards;
    /**
     * Value put into a Phone component whose own value is empty, and also passed to fromJson;
     * while it is null or empty, Phone values are left untouched.
     */
    private String defaultLogin;
    /**
     * Presenter of the form whose subtree is being built. It is set in the Form branch before that
     * form's children are created, so List, Button, Image, Div and CheckBoxItem descendants
     * receive it, and it is reset to null after that form's build returns or throws.
     */
    private FormComponentContract.Presenter lastFormPresenter;

    /**
     * No default cards and no default login, so Cards and Phone components keep whatever their
     * models hold.
     */
    public ComponentManager() {
        this(null, null);
    }

    /**
     * Either argument may be null; both are kept for the life of the manager and reused for every
     * tree it builds.
     */
    public ComponentManager(ArrayList<Card> defaultCards, String defaultLogin) {
        this.defaultCards = defaultCards;
        this.defaultLogin = defaultLogin;

    }

    /**
     * Empties two caches held in static fields of view classes; because they are static, the reset
     * affects views built by every manager, not only this one.
     */
    public static void clearColorCache() {
        TextViewComponentViewImpl.colorMap.clear();
        RadioGroupComponentViewImpl.stateLists = null;
    }

    /**
     * Looks up a descendant of a built tree by view class and id. Returns null when the bundle is
     * null, when its root view is not a component group, or when no descendant matches; the root
     * view itself is never compared.
     */
    public static <T extends BaseComponentContract.View> T getComponent(ViewPresenterBundle viewPresenterBundle, Class<T> classToSearch, String id) {
        if (viewPresenterBundle != null) {
            if (viewPresenterBundle.getView() instanceof BaseComponentGroupContract.View)
                return getComponent((BaseComponentGroupContract.View) viewPresenterBundle.getView(), classToSearch, id);
            else return null;
        }
        return null;
    }

    /**
     * Depth-first in child order: each child is tested against the class and id first and, if it
     * is a group, searched recursively, so the first match in pre-order wins. For example, with
     * children [div(a, b), c] where b and c both match, b is returned because div is searched
     * before c is reached. id must be non-null once a child of the requested class is met, since
     * equals is called on it.
     */
    private static <T extends BaseComponentContract.View> T getComponent(BaseComponentGroupContract.View viewGroup, Class<T> classToSearch, String id) {
        for (Object child : viewGroup.getChildren()) {
            if (classToSearch.isAssignableFrom(child.getClass())) {
                // The unchecked cast is backed by the isAssignableFrom test just above.
                T component = (T) child;
                if (id.equals(component.getViewState().getId())) {
                    return component;
                }
            }
            // A child of the requested class whose id differs is still searched, so components
            // nested inside a component of the same class remain reachable.
            if (child instanceof BaseComponentGroupContract.View) {
                T component = getComponent((BaseComponentGroupContract.View) child, classToSearch, id);
                if (component != null) {
                    return component;
                }
            }
        }
        return null;
    }

    public ViewPresenterBundle createComponent(final Activity activity, LinkedTreeMap<String, Object> jsonElements, BaseComponentGroupContract.Presenter parentGroup, Transport transport, Redirector redirector, ImageLoader imageLoader, SceneLifecycleListener lifecycleCallbackListener, ErrorListener listener, FormRenderErrorListener renderErrorListener, boolean childrenEnabled) {

        // Converts the Gson map into a JsonObject and continues through the JsonObject overload.
        return createComponent(activity, GsonParser.instance().parseAsObject(jsonElements), parentGroup, transport, redirector, imageLoader, lifecycleCallbackListener, listener, renderErrorListener, childrenEnabled);
    }

    public ViewPresenterBundle createComponent(final Activity activity, JsonObject jsonElements, BaseComponentContract.Presenter parentGroup, Transport transport, Redirector redirector, ImageLoader imageLoader, SceneLifecycleListener lifecycleCallbackListener, ErrorListener listener, FormRenderErrorListener renderErrorListener, boolean childrenEnabled) {
        // Models are built with no parent models and no date format, then the tree is created
        // through the eight-argument overload.
        return createComponent(activity, createComponentModels(jsonElements,null,null), transport, redirector, imageLoader, lifecycleCallbackListener, listener,childrenEnabled);
    }

    @Override
    public ViewPresenterBundle createComponent(
            final Activity activity,
            final ViewPresenterModels models,
            Transport transport,
            Redirector redirector,
            ImageLoader imageLoader,
            SceneLifecycleListener lifecycleCallbackListener,
            ErrorListener listener) {
        // Children are not enabled by default; within makeComponent only the Tabs view reads this
        // flag.
        return createComponent(activity, models, transport, redirector, imageLoader, lifecycleCallbackListener, listener, false);
    }

    @Override
    public ViewPresenterBundle createComponent(Activity activity, ViewPresenterModels models, Transport transport, Redirector redirector, ImageLoader imageLoader, SceneLifecycleListener lifecycleCallbackListener, ErrorListener listener, boolean childrenEnabled) {
        // Child models re-enter through this method during recursion, so an override of it or of
        // makeComponent applies at every level of the tree.
        return makeComponent(activity,models,transport,redirector,imageLoader,lifecycleCallbackListener,listener,childrenEnabled);
    }

    public ViewPresenterBundle createComponent(Activity activity, String jsonElements, BaseComponentGroupContract.Presenter parentGroup, Transport transport, Redirector redirector, ImageLoader imageLoader, SceneLifecycleListener lifecycleCallbackListener, ErrorListener listener, FormRenderErrorListener renderErrorListener, boolean childrenEnabled) {
        // Parses the JSON text into a JsonObject and continues as the other overloads do.
        return createComponent(activity, GsonParser.instance().parseAsObject(jsonElements), parentGroup, transport, redirector, imageLoader, lifecycleCallbackListener, listener, renderErrorListener, childrenEnabled);
    }

    @Override
    public ViewPresenterModels createComponentModels(JsonObject jsonModels, ViewPresenterModels parentViewModels) {
        // Same as the three-argument form, with no date format.
        return createComponentModels(jsonModels, parentViewModels, null);
    }

    @Override
    public ViewPresenterModels createComponentModels(JsonObject jsonModels, ViewPresenterModels parentViewModels, SimpleDateFormat format) {

        // The default cards and default login from the constructor go into every model tree built
        // here.
        return ViewPresenterModels.fromJson(jsonModels, parentViewModels, defaultCards, defaultLogin, format);

    }

    @Override
    public ViewPresenterModels getOnErrorComponentModels(Context context) {
        // The fallback form is defined as JSON in a string resource and is built like any other
        // form, with no parent models and no date format.
        JsonObject onErrorFormRenderForm = GsonParser.instance().parseAsObject(context.getString(R.string.dc_form_render_error_form_json));
        return createComponentModels(onErrorFormRenderForm, null, null);
    }

    protected ViewPresenterBundle makeComponent(
            final Activity context,
            final ViewPresenterModels models,
            Transport transport,
            Redirector redirector,
            ImageLoader imageLoader,
            SceneLifecycleListener lifecycleCallbackListener,
            ErrorListener listener
    ) {
        // Same build with children disabled.
        return makeComponent(context, models, transport, redirector, imageLoader, lifecycleCallbackListener, listener, false);

    }

    protected ViewPresenterBundle makeComponent(
            final Activity context,
            final ViewPresenterModels models,
            Transport transport, Redirector redirector,
            ImageLoader imageLoader,
            SceneLifecycleListener lifecycleCallbackListener,
            ErrorListener listener,
            boolean childrenEnabled
    ) {

        // Declared outside the try so the catch block can tell whether a form view had already
        // been created when the failure happened.
        BaseComponentContract.View baseComponentView = null;
        BaseComponentContract.Presenter baseComponentPresenter = null;

        BaseComponentViewState baseComponentViewState;

        // Any throwable raised here or by a recursive child build is caught below and rethrown
        // unchanged.
        try {
            // A null model or null type fails at once; sneakyThrow rethrows this checked Exception
            // as is, so callers receive it without a throws clause.
            if (models == null || models.getType() == null) {
                throw new Exception("Unknown component type");
            }

            // Each branch casts the view state to the class for its type; a state that does not
            // match its declared type throws ClassCastException, which passes through the catch
            // below.
            baseComponentViewState = models.getViewState();
            FormComponentModelImpl formModel;

            // There is no default branch: a type not listed here leaves baseComponentView null,
            // and the initComponentPresenter call after the switch then throws
            // NullPointerException.
            switch (models.getType()) {
                case TextView:
                    final TextViewComponentViewState textViewState = (TextViewComponentViewState) baseComponentViewState;
                    TextViewComponentViewImpl textView = new TextViewComponentViewImpl(context, textViewState);
                    baseComponentView = textView;
                    baseComponentPresenter = new TextViewComponentPresenterImpl(textView, textViewState);
                    break;
                case EditText:
                    EditTextComponentViewState etViewState = (EditTextComponentViewState) baseComponentViewState;
                    EditTextWithStringValueComponentView editText = new EditTextWithStringValueComponentView(context, etViewState);
                    baseComponentView = editText;
                    baseComponentPresenter = new EditTextWithStringValueComponentPresenter((EditTextWithStringValueComponentView) baseComponentView, (EditTextComponentViewState) baseComponentViewState);
                    break;
                case List:
                    ListComponentViewState listViewState = (ListComponentViewState) baseComponentViewState;
                    // The list model gets the transport before the view is built; the presenter is
                    // taken from the view, which receives the enclosing form's presenter.
                    ListComponentModelImpl listModel = (ListComponentModelImpl) models.getComponentModel();
                    listModel.setTransport(transport);
                    ListComponentViewImpl listComponent = new ListComponentViewImpl(context, listViewState, listModel, lastFormPresenter);
                    baseComponentPresenter = listComponent.getPresenter();
                    baseComponentView = listComponent;
                    break;
                case Phone:
                    PhoneComponentViewState phoneComponentViewState = (PhoneComponentViewState) baseComponentViewState;
                    // The default login only fills an empty field. A state value of null or ""
                    // with defaultLogin set to a login becomes that login, while a value already
                    // supplied by the model is kept.
                    if (Tools.isNullOrEmpty(phoneComponentViewState.getValue()) && !Tools.isNullOrEmpty(defaultLogin)) {
                        phoneComponentViewState.setValue(defaultLogin);
                    }
                    PhoneComponentViewImpl phoneComponentView = new PhoneComponentViewImpl(context, phoneComponentViewState);
                    baseComponentView = phoneComponentView;
                    // The presenter is constructed from the view alone; the state, with any
                    // default login already applied, was handed to the view first.
                    baseComponentPresenter = new PhoneComponentPresenter(phoneComponentView);
                    break;
                case Button:
                    ButtonComponentViewState buttonState = (ButtonComponentViewState) baseComponentViewState;
                    ButtonComponentViewImpl button = new ButtonComponentViewImpl(context, buttonState);
                    // Buttons receive the enclosing form's presenter along with the transport and
                    // redirector; outside a form that presenter is null.
                    baseComponentPresenter = new ButtonComponentPresenterImpl(button, buttonState, lastFormPresenter, transport, redirector);
                    baseComponentView = button;
                    break;
                case Date:
                    DateComponentViewState dateState = (DateComponentViewState) baseComponentViewState;
                    DateComponentViewImpl dateView = new DateComponentViewImpl(context, dateState);
                    DateComponentPresenterImpl datePresenter = new DateComponentPresenterImpl(dateView, dateState);
                    baseComponentView = dateView;
                    baseComponentPresenter = datePresenter;
                    break;

                case Cards:
                    CardsComponentViewState cardsComponentViewState = (CardsComponentViewState) baseComponentViewState;
                    CardsComponentViewImpl cardsView = new CardsComponentViewImpl(context, cardsComponentViewState);
                    baseComponentView = cardsView;
                    CardsComponentModelImpl cardsModel = (CardsComponentModelImpl) models.getComponentModel();
                    // A null or empty card list is replaced by defaultCards, which may itself be
                    // null when the manager was built without defaults.
                    if (cardsModel.getList() == null || (cardsModel.getList() != null && cardsModel.getList().isEmpty())) {
                        cardsModel.setList(defaultCards);
                    }
                    baseComponentPresenter = new CardsComponentPresenterImpl(cardsView, cardsModel, cardsComponentViewState);
                    break;
                case Money:
                    MoneyComponentViewState moneyViewState = (MoneyComponentViewState) baseComponentViewState;
                    MoneyComponentViewImpl moneyView = new MoneyComponentViewImpl(context, moneyViewState);
                    MoneyComponentPresenterImpl moneyPresenter = new MoneyComponentPresenterImpl(moneyView, moneyViewState);
                    baseComponentView = moneyView;
                    baseComponentPresenter = moneyPresenter;
                    break;
                case Separator:
                    SeparatorComponentViewState separatorComponentViewState = (SeparatorComponentViewState) baseComponentViewState;
                    SeparatorComponentViewImpl separatorComponentView = new SeparatorComponentViewImpl(context, separatorComponentViewState);
                    SeparatorComponentPresenterImpl separatorComponentPresenter = new SeparatorComponentPresenterImpl(separatorComponentView);
                    baseComponentView = separatorComponentView;
                    baseComponentPresenter = separatorComponentPresenter;
                    break;
                case RadioGroup:
                    RadioComponentViewState radioViewState = (RadioComponentViewState) baseComponentViewState;
                    RadioGroupComponentViewImpl radioView = new RadioGroupComponentViewImpl(context, radioViewState);
                    baseComponentView = radioView;
                    baseComponentPresenter = new RadioGroupComponentPresenterImpl(radioView, radioViewState);
                    break;
                case Image:
                    ImageComponentViewState viewState = (ImageComponentViewState) baseComponentViewState;
                    // The image loader is given to both the view and the presenter, and the
                    // presenter also gets the form presenter, transport and redirector.
                    ImageComponentViewImpl imageView = new ImageComponentViewImpl(context, viewState, imageLoader);
                    baseComponentView = imageView;
                    baseComponentPresenter = new ImageComponentPresenterImpl(imageView, viewState, lastFormPresenter, imageLoader, transport,redirector);
                    break;
                case AutoComplete:
                    AutoCompleteComponentViewState autocompleteViewState = (AutoCompleteComponentViewState) baseComponentViewState;
                    // Fallback texts come from string resources and are set on the state before
                    // the view is constructed from it.
                    autocompleteViewState.setDefaultText(context.getString(R.string.dc_autocomplete_minimum_quantity_error_text), context.getString(R.string.dc_autocomplete_no_data));
                    AutoCompleteComponentViewImpl autoCompleteComponentViewImpl = new AutoCompleteComponentViewImpl(context, autocompleteViewState);
                    AutoCompleteComponentModelImpl autoCompleteComponentModel = (AutoCompleteComponentModelImpl) models.getComponentModel();
                    // The transport is set on the model before the presenter that uses the model
                    // is created.
                    autoCompleteComponentModel.setTransport(transport);
                    baseComponentView = autoCompleteComponentViewImpl;
                    baseComponentPresenter = new AutoCompleteComponentPresenterImpl(autoCompleteComponentViewImpl, autocompleteViewState, autoCompleteComponentModel);
                    break;
                case Scene:
                    SceneComponentViewState sceneViewState = (SceneComponentViewState) baseComponentViewState;
                    SceneComponentViewImpl sceneView = new SceneComponentViewImpl(context, sceneViewState);
                    baseComponentView = sceneView;
                    baseComponentPresenter = new SceneComponentPresenterImpl(sceneView, sceneViewState);
                    break;
                case Form:
                    FormComponentViewState formViewState = (FormComponentViewState) baseComponentViewState;
                    FormComponentViewImpl formView = new FormComponentViewImpl(context, formViewState);
                    baseComponentView = formView;
                    formModel = (FormComponentModelImpl) models.getComponentModel();
                    FormComponentPresenterImpl formPresenter = new FormComponentPresenterImpl(formView, formModel, formViewState, lifecycleCallbackListener, listener);
                    baseComponentPresenter = formPresenter;
                    // Recorded before the children are built below, so every descendant created
                    // during this call receives this form's presenter.
                    lastFormPresenter = formPresenter;
                    break;
                case Div:
                    DivComponentViewState divViewState = (DivComponentViewState) baseComponentViewState;
                    DivComponentViewImpl divView = new DivComponentViewImpl(context, divViewState);
                    baseComponentView = divView;
                    // Divs receive the enclosing form's presenter and the lifecycle listener,
                    // along with the transport and redirector.
                    DivComponentPresenterImpl divPresenter = new DivComponentPresenterImpl(divView, divViewState, lastFormPresenter, transport, redirector, lifecycleCallbackListener);
                    baseComponentPresenter = divPresenter;
                    break;
                // TabGroup and Tabs share one implementation; childrenEnabled is passed to the
                // view here.
                case TabGroup:
                case Tabs:
                    TabsComponentViewState tabsComponentViewState = (TabsComponentViewState) baseComponentViewState;
                    TabsComponentViewImpl tabsComponentView = new TabsComponentViewImpl(context, tabsComponentViewState, childrenEnabled);
                    baseComponentView = tabsComponentView;
                    // The tabs presenter gets the image loader.
                    baseComponentPresenter = new TabsComponentPresenterImpl(tabsComponentView, tabsComponentViewState, imageLoader);
                    break;
                case Tab:
                    TabComponentViewState tabComponentViewState = (TabComponentViewState) baseComponentViewState;
                    TabComponentViewImpl tabComponentView = new TabComponentViewImpl(context, tabComponentViewState);
                    baseComponentView = tabComponentView;
                    baseComponentPresenter = new TabComponentPresenterImpl(tabComponentView, tabComponentViewState);
                    break;
                case CheckBox:
                    CheckBoxViewState checkBoxViewState = (CheckBoxViewState) baseComponentViewState;
                    CheckBoxView checkBoxView = new CheckBoxView(context, checkBoxViewState);
                    baseComponentView = checkBoxView;
                    baseComponentPresenter = new CheckBoxPresenter(checkBoxView, checkBoxViewState);
                    break;
                case Map:
                    MapComponentViewState mapComponentViewState = (MapComponentViewState) baseComponentViewState;
                    MapComponentView mapComponentView = new MapComponentView(context, mapComponentViewState);
                    baseComponentView = mapComponentView;
                    baseComponentPresenter = new MapComponentPresenterImpl(mapComponentView, mapComponentViewState);
                    break;
                case Counter:
                    CounterComponentViewState counterViewState = (CounterComponentViewState) baseComponentViewState;
                    CounterComponentView counterView = new CounterComponentView(context,counterViewState);
                    baseComponentView = counterView;
                    baseComponentPresenter = new CounterComponentPresenter(counterView);
                    break;
                case CheckBoxGroup:
                    CheckBoxGroupViewState checkboxGroupViewState = (CheckBoxGroupViewState) baseComponentViewState;
                    CheckBoxGroupView checkboxGroupView = new CheckBoxGroupView(context,checkboxGroupViewState);
                    baseComponentView = checkboxGroupView;
                    baseComponentPresenter = new CheckBoxGroupPresenter(checkboxGroupView, checkboxGroupViewState);
                    break;
                case CheckBoxItem:
                    CheckBoxItemViewState checkboxItemViewState = (CheckBoxItemViewState) baseComponentViewState;
                    CheckBoxItemView checkboxItemView = new CheckBoxItemView(context,checkboxItemViewState);
                    baseComponentView = checkboxItemView;
                    // Checkbox items receive the enclosing form's presenter, transport, redirector
                    // and lifecycle listener.
                    baseComponentPresenter = new CheckBoxItemComponentPresenter(checkboxItemView,checkboxItemViewState,lastFormPresenter,transport, redirector,lifecycleCallbackListener);
                    break;
                case SectionsEditText:
                    SectionsEditTextViewState sectionsEditTextViewState = (SectionsEditTextViewState) baseComponentViewState;
                    SectionsEditTextView sectionsEditTextView = new SectionsEditTextView(context,sectionsEditTextViewState);
                    baseComponentView = sectionsEditTextView;
                    baseComponentPresenter = new SectionsEditTextPresenter(sectionsEditTextView);
                    break;
                case GooglePayButton:
                    GooglePayButtonViewState gPayButtonViewState = (GooglePayButtonViewState) baseComponentViewState;
                    GooglePayButton googlePayButton = new GooglePayButton(context,gPayButtonViewState);
                    baseComponentView = googlePayButton;
                    baseComponentPresenter = new GooglePayButtonPresenter(googlePayButton);
                    break;
                case Barcode:
                    final BarcodeViewSate barcodeViewSate = (BarcodeViewSate) baseComponentViewState;
                    // The barcode view is created from the context alone and receives its state
                    // afterwards through setViewState.
                    final BarcodeComponent barcodeComponent = new BarcodeComponent(context);
                    barcodeComponent.setViewState(barcodeViewSate);
                    baseComponentView = barcodeComponent;
                    baseComponentPresenter = new BarcodeComponentPresenter(barcodeComponent);
                    break;
            }

            // The presenter is bound to the view before any child is attached.
            baseComponentView.initComponentPresenter(baseComponentPresenter);
            // Children are built depth-first with the same collaborators and childrenEnabled flag,
            // and each child subtree is complete before the next one starts.
            if (models.getChildren() != null) {
                // Tabs are chosen by the class of the view state, not the model type. Each child
                // must then produce Tab presenters and views, or the casts throw
                // ClassCastException. applyValue runs once, after every tab has been added.
                if (models.getViewState() instanceof TabsComponentViewState) {
                    for (ViewPresenterModels child : models.getChildren()) {
                        ViewPresenterBundle childComponent = createComponent(context, child, transport, redirector, imageLoader, lifecycleCallbackListener, listener, childrenEnabled);
                        ((TabsComponentContract.Presenter) baseComponentPresenter).addChild((TabComponentContract.Presenter) childComponent.getPresenter());
                        ((TabsComponentContract.View) baseComponentView).addChild((TabComponentContract.View) childComponent.getView());
                    }
                    ((TabsComponentContract.View) baseComponentView).applyValue();
                } else {
                    // Any other parent must have a group presenter and a group view; a child list
                    // on a non-group component throws ClassCastException at the first child.
                    for (ViewPresenterModels child : models.getChildren()) {
                        ViewPresenterBundle childComponent = createComponent(context, child, transport, redirector, imageLoader, lifecycleCallbackListener, listener, childrenEnabled);
                        ((BaseComponentGroupContract.Presenter) baseComponentPresenter).addChildrenPresenter(childComponent.getPresenter());
                        ((BaseComponentGroupContract.View) baseComponentView).addChildView(childComponent.getView());
                    }
                    // This check is separate because an empty child list skips the casts above;
                    // the callback runs once, after all children are attached.
                    if (baseComponentPresenter instanceof BaseComponentGroupContract.Presenter) {
                        ((BaseComponentGroupContract.Presenter) baseComponentPresenter).onChildrenComponentCreated();
                    }
                }
            }
            // Leaving a form clears the shared presenter, so components built later outside that
            // form do not receive it.
            if (baseComponentView instanceof FormComponentContract.View) {
                lastFormPresenter = null;
            }
            return new ViewPresenterBundle(baseComponentView, baseComponentPresenter);

        } catch (Throwable e) {
            // When a build fails inside a form's subtree, the exception reaches this level with
            // the form view already set, so the shared presenter is cleared here too. If the
            // failure came before any view was created, baseComponentView is null and the check is
            // false.
            if (baseComponentView instanceof FormComponentContract.View) {
                lastFormPresenter = null;
            }
            // sneakyThrow never returns; the throw keyword lets the compiler treat this branch as
            // ending the method.
            throw sneakyThrow(e);
        }

    }

    // Rethrows the original throwable without wrapping it, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }

}
