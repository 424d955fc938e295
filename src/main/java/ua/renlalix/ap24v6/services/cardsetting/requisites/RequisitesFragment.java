/*
 * Shows a card's requisites screen, driven by a view model that is built from the card id stored
 * in the fragment's arguments. After the view is created, click listeners are attached for the QR,
 * share, link, retry and card-number actions. observeLiveData then wires three streams: progress
 * switches between the skeleton and the content, requisites data fills the views, and share-link
 * data opens a share chooser. All view lookups go through a per-hierarchy cache that is emptied in
 * onDestroyView. The MainView host is resolved lazily from the parent fragment or the context.
 */
package ua.renlalix.ap24v6.services.cardsetting.requisites;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.base.extensions.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.CopyTooltipHelper;
import ua.renlalix.ap24v6.MainView;
import ua.renlalix.ap24v6.PopupUtils;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.cardsetting.requisites.model.RequisitesInfo;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequisitesViewModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequsitesViewItem;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui.ViewRequisitesInfo;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui.ViewRequisitesSkeleton;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.views.ServerNotRespondView;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig2;
import ua.renlalix.core.utils.ViewUtils;


/**
 * Both the class token and the initializer below refer to RequisitesViewModel, and the initializer
 * is the only place the card id reaches the view model.
 */
public final class RequisitesFragment extends BaseFragment<RequisitesViewModel> {

    /**
     * One entry, which describes the mainView property by its name and getter signature;
     * getMainView reads it at index 0.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequisitesFragment.class), "mainView", "getMainView()Lua/renlalix/ap24v6/MainView;"))};
    /**
     * Shared factory; newInstance delegates to it, so both ways of creating the fragment produce
     * the same argument bundle.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Maps view ids to the views found in the current hierarchy. It is created on the first lookup
     * and emptied in onDestroyView, so views from a destroyed layout are not handed out again.
     */
    private HashMap viewCache;
    private final int layoutRes = R.layout.fragment_requisites;
    private final Class<RequisitesViewModel> viewModelClass = RequisitesViewModel.class;
    /**
     * Resolved on the first call to getMainView and reused afterwards. Resolution throws
     * IllegalStateException if neither the parent fragment nor the context implements MainView.
     */
    private final Lazy mainViewLazy = LazyKt.lazy(new MainViewProvider());
    /**
     * Reads the card id from the arguments at the moment it is invoked, so create must already
     * have set them.
     */
    private final Function0<RequisitesViewModel> viewModelInitializer = new ViewModelInitializer();

    /** The screen of the card's requisites, as Kotlin callers reach it. */
    public static RequisitesFragment newInstance(String cardId) {
        return FACTORY.create(cardId);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the id under "arg_card", the key that both the QR click handler and
         * ViewModelInitializer read back. A null id is stored as null and later becomes an empty
         * string.
         */
        public final RequisitesFragment create(String cardId) {
            RequisitesFragment destinationFragment = new RequisitesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_card", cardId);
            destinationFragment.setArguments(bundle);
            return destinationFragment;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Function0<Object> getViewModelInitializer() {
        // The raw cast widens the typed initializer to Function0<Object>; the object it returns is
        // still a RequisitesViewModel.
        return (Function0) this.viewModelInitializer;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public Class<RequisitesViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    /**
     * Called from onViewCreated, after the layout exists. The first four lookups are used without
     * null checks, so the layout must contain bQr, bShare, bLink and viewErrorServer.
     */
    private final void setupClickListeners() {
        ((MaterialButton) _$_findCachedViewById(ViewIds.bQr)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainView mainView = RequisitesFragment.mainViewOf(RequisitesFragment.this);
                Bundle arguments = RequisitesFragment.this.getArguments();
                // A missing bundle or key falls back to an empty id; for example, no arguments
                // gives showCardQr("").
                String cardId = arguments != null ? arguments.getString("arg_card") : null;
                mainView.showCardQr(cardId == null ? "" : cardId);
            }
        });
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getShareText is read at click time, not when the listener is attached.
                RequisitesFragment.shareFrom(RequisitesFragment.this, ((ViewRequisitesInfo) RequisitesFragment.this._$_findCachedViewById(ViewIds.viewReq)).getShareText());
            }
        });
        ((MaterialButton) _$_findCachedViewById(ViewIds.bLink)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only notifies the view model. Any link it produces arrives through
                // getShareLinkData and is shared by the observer in observeLiveData.
                RequisitesFragment.this.getViewModel().onShareLinkClick();
            }
        });
        ((ServerNotRespondView) _$_findCachedViewById(ViewIds.viewErrorServer)).setOnRetryButtonClick(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // If the view model then emits progress, the progress observer hides this error
                // view again.
                RequisitesFragment.this.getViewModel().loadRequisitesCard();
            }
        });
        final RequsitesViewItem cardNumberItem = (RequsitesViewItem) _$_findCachedViewById(ViewIds.reqCardNumber);
        // This lookup is null-checked, so a layout without reqCardNumber simply gets no listener
        // here.
        if (cardNumberItem != null) {
            cardNumberItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Title and subtitle are read at click time; the subtitle is the card number
                    // set by the requisites observer.
                    shareRequisite(cardNumberItem.getTitle(), cardNumberItem.getSubTitle());
                }
            });
        }
    }

    /**
     * Shares "title: value" as plain text through the system chooser; nothing happens while the
     * fragment is detached or no app can share text.
     */
    private void shareRequisite(String title, String value) {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A null or empty title drops the label. Title "Card" with value "1234" gives "Card:
        // 1234", while a null title gives just "1234".
        String text = (title == null || title.isEmpty()) ? value : title + ": " + value;
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(android.content.Intent.createChooser(intent, getString(R.string.share)));
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, R.string.app_for_share_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after requisites with non-empty details are bound. Posting to infoView defers the
     * tooltip until a later pass of the main thread's queue, after the current binding has
     * finished.
     */
    private final void showCopyTooltip() {
        ViewRequisitesInfo viewRequisitesInfo = (ViewRequisitesInfo) _$_findCachedViewById(ViewIds.viewReq);
        if (viewRequisitesInfo != null) {
            final View infoView = viewRequisitesInfo.getView();
            if (infoView != null) {
                // Captured before any long-click tint, so the copy callback can put the original
                // background back.
                final Drawable background = infoView.getBackground();
                infoView.post(new Runnable() {
                    @Override
                    public final void run() {
                        CopyTooltipHelper copyTooltipHelper = new CopyTooltipHelper(RequisitesFragment.this);
                        copyTooltipHelper.show(infoView, R.string.click_for_copy, new PopupUtils.OnCopyClickListener() {
                            @Override
                            public final void onCopyClick(View dissmissedView) {
                                // Restore the background the view had before the tooltip
                                ViewRequisitesInfo viewReq = (ViewRequisitesInfo) RequisitesFragment.this._$_findCachedViewById(ViewIds.viewReq);
                                if (viewReq != null) {
                                    View view = viewReq.getView();
                                    if (view != null) {
                                        view.setBackground(background);
                                    }
                                }
                            }
                        }, new PopupUtils.OnCopyLongClickListener() {
                            @Override
                            public final void onCopyLongClick(View view) {
                                if (view != null) {
                                    Context context = RequisitesFragment.this.getContext();
                                    // The highlight comes from a theme attribute, and reading it
                                    // needs a context; without a context, color stays null.
                                    Integer color = context != null ? ResourceCompat.getColorFromAttr(context, R.attr.pb_primaryTextColorAlphaLite_attr) : null;
                                    if (color != null) {
                                        view.setBackgroundColor(color.intValue());
                                    } else {
                                        throw new NullPointerException();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Static forwarders used by the listeners and observers; each one calls the matching private
     * instance method on the given fragment.
     */
    public static final /* synthetic */ MainView mainViewOf(RequisitesFragment $receiver) {
        return $receiver.getMainView();
    }

    public static final /* synthetic */ void shareFrom(RequisitesFragment $receiver, String text) {
        $receiver.shareText(text);
    }

    public static final /* synthetic */ void showCopyTooltipFrom(RequisitesFragment $receiver) {
        $receiver.showCopyTooltip();
    }

    /**
     * Each handler finds its views through the cache, so it assumes the fragment's view exists
     * when a value arrives.
     */
    @Override
    public void observeLiveData() {
        super.observeLiveData();
        observe((LiveData) getViewModel().getProgressReqData(), (Function1) new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                // Unboxes the value before the typed overload runs; a null Boolean would throw at
                // this point.
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            // Skeleton and main content are shown as opposites: true shows the skeleton and hides
            // the content, false does the reverse. The error view is hidden in both cases.
            public final void invoke(boolean isVisible) {
                ViewRequisitesSkeleton viewSkeleton = (ViewRequisitesSkeleton) RequisitesFragment.this._$_findCachedViewById(ViewIds.viewSkeleton);
                ViewUtils.setVisible(viewSkeleton, isVisible);
                RelativeLayout rlMainContent = (RelativeLayout) RequisitesFragment.this._$_findCachedViewById(ViewIds.rlMainContent);
                ViewUtils.setVisible(rlMainContent, !isVisible);
                ServerNotRespondView viewErrorServer = (ServerNotRespondView) RequisitesFragment.this._$_findCachedViewById(ViewIds.viewErrorServer);
                ViewUtils.hide(viewErrorServer);
            }
        });
        observe((LiveData) getViewModel().getReqData(), (Function1) new Function1<RequisitesInfo, Unit>() {
            @Override
            public Unit invoke(RequisitesInfo reqInfo) {
                ((ViewRequisitesInfo) RequisitesFragment.this._$_findCachedViewById(ViewIds.viewReq)).bindInfo(reqInfo);
                ((RequsitesViewItem) RequisitesFragment.this._$_findCachedViewById(ViewIds.reqCardNumber)).setSubTitle(reqInfo.getCardNumber());
                MaterialButton bLink = (MaterialButton) RequisitesFragment.this._$_findCachedViewById(ViewIds.bLink);
                ViewUtils.setVisible(bLink, reqInfo.isLinkAvailable());
                // Details control two views at once. Empty details (length 0) hide the info view
                // and the share button and skip the tooltip; any non-empty text shows both.
                boolean isNotEmpty = reqInfo.getDetails().length() > 0;
                ViewRequisitesInfo viewReq = (ViewRequisitesInfo) RequisitesFragment.this._$_findCachedViewById(ViewIds.viewReq);
                ViewUtils.setVisible(viewReq, isNotEmpty);
                ButtonComponentViewImpl bShare = (ButtonComponentViewImpl) RequisitesFragment.this._$_findCachedViewById(ViewIds.bShare);
                ViewUtils.setVisible(bShare, isNotEmpty);
                if (isNotEmpty) {
                    // The tooltip is scheduled on every emission with non-empty details, not only
                    // the first.
                    RequisitesFragment.showCopyTooltipFrom(RequisitesFragment.this);
                }
                return Unit.INSTANCE;
            }
        });
        observe((LiveData) getViewModel().getShareLinkData(), (Function1) new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                RequisitesFragment requisitesFragment = RequisitesFragment.this;
                // Each emitted link opens the share chooser with that link as plain text.
                RequisitesFragment.shareFrom(requisitesFragment, it);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected ToolbarConfig2 getToolbarConfig() {
        return new ToolbarConfig(getString(R.string.requsites_title));
    }

    /**
     * Empties the entries but keeps the map, so the next lookup refills it from the new view.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or finds and caches it. It returns null without caching when the
     * fragment has no view. A failed findViewById caches null, which counts as a miss, so the view
     * is searched for again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Replaces both the skeleton and the content with the error view. The title is cleared and the
     * subtitle is taken from the error's message; requireContext throws if the fragment is
     * detached.
     */
    @Override
    public void showError(NetworkError networkError) {
        ViewRequisitesSkeleton viewSkeleton = (ViewRequisitesSkeleton) _$_findCachedViewById(ViewIds.viewSkeleton);
        ViewUtils.hide(viewSkeleton);
        RelativeLayout rlMainContent = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMainContent);
        ViewUtils.hide(rlMainContent);
        ((ServerNotRespondView) _$_findCachedViewById(ViewIds.viewErrorServer)).setTitle("");
        ((ServerNotRespondView) _$_findCachedViewById(ViewIds.viewErrorServer)).setSubTitle(networkError.getMessageString(requireContext()));
        ServerNotRespondView viewErrorServer = (ServerNotRespondView) _$_findCachedViewById(ViewIds.viewErrorServer);
        // Mask 1: the visibility argument falls back to its default value
        ViewUtils.setVisible$default(viewErrorServer, false, 1, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown, so views from the destroyed hierarchy are never
        // returned after the next onViewCreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are attached again for each new view hierarchy, because the views and the
        // cache are rebuilt after onDestroyView.
        setupClickListeners();
    }

    /**
     * The first call runs MainViewProvider, and later calls return the same object.
     */
    private final MainView getMainView() {
        Lazy kLazy = this.mainViewLazy;
        KProperty property = $$delegatedProperties[0];
        return (MainView) kLazy.getValue();
    }

    private final void shareText(String text) {
        // Builds a plain-text send intent and opens it inside a chooser titled with the share
        // string.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }

    private final class MainViewProvider extends Lambda<MainView> implements Function0<MainView> {
        MainViewProvider() {
            super(0);
        }

        @Override
        public final MainView invoke() {
            // The parent fragment is used when it implements MainView; otherwise the context must
            // implement it. For example, a fragment nested in a parent that is not a MainView
            // falls back to its context.
            Fragment fragment = RequisitesFragment.this;
            Fragment parent = fragment.getParentFragment();
            Object host = fragment.getContext();
            if (parent != null && parent instanceof MainView) {
                host = parent;
            } else if (!(host instanceof MainView)) {
                throw new IllegalStateException("you must implement interface " + MainView.class.getName());
            }
            return (MainView) host;
        }
    }

    private final class ViewModelInitializer extends Lambda<RequisitesViewModel> implements Function0<RequisitesViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final RequisitesViewModel invoke() {
            // A missing bundle or key yields an empty card id, the same fallback the QR click
            // handler uses.
            Bundle arguments = RequisitesFragment.this.getArguments();
            String cardId = arguments != null ? arguments.getString("arg_card") : null;
            String str = "";
            if (cardId != null) {
                str = cardId;
            }
            return new RequisitesViewModel(str);
        }
    }
}
