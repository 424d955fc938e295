/*
 * Base screen for the additional-document fragments. It gives BaseFragment a factory and class for
 * AdditionalDocumentViewModel, a toolbar titled by the subclass, and a max-size snackbar. The
 * input model is read once, on the first getInfo call, through InputModelLoader from the
 * fragment's arguments. The arguments must therefore be attached before the view model is first
 * built. Subclasses only have to supply the toolbar title resource.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document;

import android.view.View;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponce;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.snackbar.model.SnackBarError;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig2;

public abstract class BaseAdditionalDocumentFragment extends BaseFragment<AdditionalDocumentViewModel> {

    /**
     * One-entry array that holds the reflected info property, filled once in the static block and
     * indexed by getInfo.
     */
    static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl infoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAdditionalDocumentFragment.class), "info", "getInfo()Lua/renlalix/ap24v6/services/cardsetting/limit/credit/info/model/AdditionalInfoResponce;");
        Reflection.property1(infoProperty);
        $$delegatedProperties = new KProperty[]{infoProperty};
    }

    private HashMap _$_findViewCache;
    private final Class<AdditionalDocumentViewModel> viewModelClass;
    /**
     * Lazy holder: InputModelLoader runs on the first getValue, and later calls reuse the same
     * result.
     */
    private final Lazy<AdditionalInfoResponce> info$delegate = LazyKt.lazy(new InputModelLoader(this));
    private final Function0<AdditionalDocumentViewModel> initViewModel;

    public BaseAdditionalDocumentFragment() {
        super();
        // The view model is created lazily from the input model passed in the arguments.
        this.initViewModel = () -> new AdditionalDocumentViewModel(null, getInfo(), 1, null);
        this.viewModelClass = AdditionalDocumentViewModel.class;
    }

    @Override
    protected Function0<AdditionalDocumentViewModel> getViewModelFactory() {
        return this.initViewModel;
    }

    @Override
    protected Class<AdditionalDocumentViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    protected ToolbarConfig2 createToolbar() {
        // getToolbarTitleRes is asked each time a toolbar is created, so a subclass may return a
        // different id per call.
        return new ToolbarConfig(Integer.valueOf(getToolbarTitleRes()));
    }

    /**
     * Returns the cached input model. When the arguments hold no usable input, this rethrows
     * whatever the loader threw.
     */
    public final AdditionalInfoResponce getInfo() {
        Lazy<AdditionalInfoResponce> lazy = this.info$delegate;
        KProperty property = $$delegatedProperties[0];
        return (AdditionalInfoResponce) lazy.getValue();
    }

    public abstract int getToolbarTitleRes();

    /**
     * Both texts come from string resources. Without a view, as before the view is created or
     * after it is destroyed, nothing is shown.
     */
    public final void showMaxSizeMessage() {
        SnackBarError snackBarError = new SnackBarError(getString(R.string.credit_limit_max_size_message_title), getString(R.string.credit_limit_max_size_message_subtitle));
        View view = getView();
        if (view != null) {
            showSnackBar(view, snackBarError);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base teardown, so views looked up for the old hierarchy
        // are not reused when the view is rebuilt.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
