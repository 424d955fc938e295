/*
 * Drives the screen where the user enters the password for an electronic signature key and then
 * confirms an authorisation or signing. The view model is built from input data read lazily from
 * the fragment arguments. Its state stream is observed, and `handleState` turns each state variant
 * into UI work: progress, error messages, a confirmation-SDK run, navigation to the wrong-INN
 * screen, or a success message. Clicks and password edits go back to the view model as calls or
 * dispatched actions, and every error handler ends by dispatching `ErrorHandled`. `onViewCreated`
 * and `setLinkVisible` use `fragmentView` without a null check and rely on `viewFactory` having
 * stored it first.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import lib.base.core.ui.ProgressDialog;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.confirm.sdk.ConfirmController;
import ua.renlalix.confirm.sdk.ConfirmResultListener;
import ua.renlalix.core.base.BackPressHandler;
import ua.renlalix.core.navigation.NavigationResult;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig2;

/**
 * Содержит главную логику работы экрана введения пароля от ЭЦП
 *
 * Основной метод обработки состояния  handleState()
 */
public final class EdsEnterPasswordFragment extends ServiceNavigator<EdsEnterPasswordViewModel> implements BackPressHandler {

    private HashMap _$_findViewCache;

    private final int layoutId = -1;
    private final Class<EdsEnterPasswordViewModel> viewModelClass = EdsEnterPasswordViewModel.class;
    /**
     * The input data is read only when this factory is invoked, not when the fragment is
     * constructed, so the arguments must already be set by then.
     */
    private Function0<EdsEnterPasswordViewModel> viewModelFactory = new Function0<EdsEnterPasswordViewModel>() {
        @Override
        public EdsEnterPasswordViewModel invoke() {
            return new EdsEnterPasswordViewModel(getEdsApproveKeysInputData());
        }
    };
    private final Function1<LayoutInflater, ViewGroup> viewFactory = new Function1<LayoutInflater, ViewGroup>() {
        @Override
        public ViewGroup invoke(LayoutInflater inflater) {
            // Storing the view in `fragmentView` is a side effect that later calls depend on; the
            // returned root is what gets attached as the fragment's view.
            EdsEnterPasswordView view = new EdsEnterPasswordView(inflater);
            fragmentView = view;
            return view.getRoot();
        }
    };
    /**
     * `InputDataLoader` runs on the first `getValue()` and its result is kept for later calls;
     * anything the loader throws reaches the caller of `getValue()`.
     */
    private final Lazy<java.io.Serializable> inputData$delegate = LazyKt.lazy(new InputDataLoader(this));

    private EdsEnterPasswordView fragmentView;

    private EdsApproveKeysInputData getEdsApproveKeysInputData() {
        // The cast holds on both loader paths, because the bundle object is cast to this type and
        // the JSON is parsed into this class.
        return (EdsApproveKeysInputData) inputData$delegate.getValue();
    }

    /**
     * When `requestAction` is "acskInn", the user is sent to the wrong-INN screen with the id and
     * message, even if the message is null. For any other action, a message is shown only when it
     * is non-null.
     */
    private final void onAcskResult(String errorId, String errorMessage, String requestAction) {
        ProgressDialog iD = getProgressDialog();
        if (iD != null) {
            iD.dismiss();
        }
        if (Intrinsics.areEqual((Object) requestAction, (Object) "acskInn")) {
            NavigationHelper.getNavigator(this).navigate(new EdsWrongInnRoute(new EdsWrongInnInputData(errorId, errorMessage)));
        } else if (errorMessage != null) {
            showNetworkError(new NetworkError.MessageError(errorMessage));
        }
        // `ErrorHandled` is dispatched on every branch, so the view model is told the error was
        // handled whether the user navigated, saw a message or saw nothing.
        getViewModel().dispatch(EdsEnterPasswordAction.ErrorHandled.INSTANCE);
    }

    /**
     * Same as `onAcskResult` without the INN branch; a null message only closes the progress
     * dialog.
     */
    private final void onErrorMessage(String errorMessage) {
        ProgressDialog iD = getProgressDialog();
        if (iD != null) {
            iD.dismiss();
        }
        if (errorMessage != null) {
            showNetworkError(new NetworkError.MessageError(errorMessage));
        }
        getViewModel().dispatch(EdsEnterPasswordAction.ErrorHandled.INSTANCE);
    }

    private final void onOperationFailed() {
        ProgressDialog iD = getProgressDialog();
        if (iD != null) {
            iD.dismiss();
        }
        // The text comes from a fixed string resource, so no server message reaches the user on
        // this path.
        showNetworkError(new NetworkError.ResourceButtonText(R.string.operation_failed_try_again));
        getViewModel().dispatch(EdsEnterPasswordAction.ErrorHandled.INSTANCE);
    }

    // Shows the progress dialog unless it is already on screen
    private final void showProgress() {
        ProgressDialog iD = getProgressDialog();
        if (iD != null && !iD.isShowing()) {
            ProgressDialog iD1 = getProgressDialog();
            if (iD1 != null) {
                ProgressDialog.show(iD1, false, null, false, null, 14, null);
            }
        }
    }

    /**
     * An external link is opened only when it is non-empty and some installed activity can handle
     * it; otherwise the link is skipped silently. The success dialog is shown in every case.
     */
    private final void onSignSuccess(String requestAction, String navigation_link) {
        if (navigation_link != null && navigation_link.length() != 0) {
            Intent link_Redierect = new Intent("android.intent.action.VIEW", Uri.parse(navigation_link));
            Context ctx = getContext();
            PackageManager packageManager;
            if (ctx != null) {
                packageManager = ctx.getPackageManager();
            } else {
                packageManager = null;
            }
            // Checking `resolveActivity` first prevents `startActivity` from throwing
            // `ActivityNotFoundException` when no app handles the URI.
            if (packageManager != null && link_Redierect.resolveActivity(packageManager) != null) {
                startActivity(link_Redierect);
            }
        }
        // `areEqual` accepts null. "auth" gives `eds_auth_success`; "sign", null or any other
        // value gives `eds_sign_success`.
        String sAction = getString(Intrinsics.areEqual((Object) "auth", (Object) requestAction)
                ? R.string.eds_auth_success : R.string.eds_sign_success);
        ProgressDialog iD = getProgressDialog();
        if (iD != null) {
            // The listener is registered before `showSuccess`, so closing the success dialog
            // reports "kep_success" to the view model.
            iD.setOnDismissListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getViewModel().onProgressDismissed("kep_success");
                    return Unit.INSTANCE;
                }
            });
        }
        ProgressDialog iD1 = getProgressDialog();
        if (iD1 != null) {
            ProgressDialog.showSuccess(iD1, sAction, 3L, null, 4, null);
        }
    }

    private final void setLinkVisible(String navigation_link) {
        EdsEnterPasswordView fragmentView = this.fragmentView;
        // The link shows only for non-null, non-blank text; for example, "   " hides it.
        fragmentView.setLinkVisible(!(navigation_link == null || StringsKt.isBlank(navigation_link)));
    }

    /**
     * On success, the dispatched action carries the original params; the JSON returned by the SDK
     * is ignored. On failure it carries the error text built in `confirmWithSdk`.
     */
    private final void startAcskConfirm(final String params) {
        confirmWithSdk(params, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                getViewModel().dispatch(new EdsEnterPasswordAction.AcskConfirmed(params));
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                getViewModel().dispatch(new EdsEnterPasswordAction.AcskConfirmFailed(it));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same wiring as `startAcskConfirm`, but it dispatches the second-confirmation action pair.
     */
    private final void startSecondConfirm(final String params) {
        confirmWithSdk(params, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                getViewModel().dispatch(new EdsEnterPasswordAction.SecondConfirmed(params));
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                getViewModel().dispatch(new EdsEnterPasswordAction.SecondConfirmFailed(it));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Runs the confirmation SDK and reduces its listener to two callbacks. Cancel and timeout
     * become fixed string resources, and network errors become text via `getErrorText`. With no
     * attached activity nothing starts and neither callback ever runs.
     */
    private final void confirmWithSdk(final String params, final Function1<? super String, Unit> onSuccessCallback,
            final Function1<? super String, Unit> onFailCallback) {
        final FragmentActivity ctx = getActivity();
        if (ctx != null) {
            ConfirmController.INSTANCE.startConfirm(ctx, params, new ConfirmResultListener() {
                @Override
                public void onStartInit() {
                }

                @Override
                public void onSuccess(String dataJson) {
                    onSuccessCallback.invoke(dataJson);
                }

                @Override
                public void onCancel() {
                    String getString = EdsEnterPasswordFragment.this.getString(R.string.cs_errorCode_decline);
                    onFailCallback.invoke(getString);
                }

                @Override
                public void onError(NetworkError message) {
                    onFailCallback.invoke(EdsEnterPasswordFragment.this.getErrorText(message));
                }

                @Override
                public Context onStopInit() {
                    // Hands back the activity captured when the confirmation started, not whatever
                    // activity is current when the SDK asks.
                    return ctx;
                }

                @Override
                public void onTimeoutError() {
                    String getString = EdsEnterPasswordFragment.this.getString(R.string.cs_errorCode_timeout);
                    onFailCallback.invoke(getString);
                }
            });
        }
    }

    /**
     * Each state subclass gets exactly one branch. `Failure` goes to the base `showError`, and any
     * other subclass throws `NoWhenBranchMatchedException`, so a new state type must get a branch
     * here.
     */
    private final void handleState(EdsEnterPasswordState state) {
        EdsEnterPasswordState localEdsEnterPasswordState = state;
        if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.LinkVisibility) {
            setLinkVisible(((EdsEnterPasswordState.LinkVisibility) localEdsEnterPasswordState).getLink());
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.Progress) {
            showProgress();
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.AcskResult) {
            EdsEnterPasswordState.AcskResult acskResult = (EdsEnterPasswordState.AcskResult) localEdsEnterPasswordState;
            onAcskResult(acskResult.getErrorId(), acskResult.getErrorMessage(), acskResult.getRequestAction());
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.ErrorMessage) {
            onErrorMessage(((EdsEnterPasswordState.ErrorMessage) localEdsEnterPasswordState).getMessage());
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.OperationFailed) {
            onOperationFailed();
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.AcskConfirm) {
            startAcskConfirm(((EdsEnterPasswordState.AcskConfirm) localEdsEnterPasswordState).getParams());
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.SecondConfirm) {
            startSecondConfirm(((EdsEnterPasswordState.SecondConfirm) localEdsEnterPasswordState).getParams());
        } else if (localEdsEnterPasswordState instanceof EdsEnterPasswordState.SignSuccess) {
            EdsEnterPasswordState.SignSuccess signSuccess = (EdsEnterPasswordState.SignSuccess) localEdsEnterPasswordState;
            onSignSuccess(signSuccess.getRequestAction(), signSuccess.getNavigationLink());
        } else {
            if (!(localEdsEnterPasswordState instanceof EdsEnterPasswordState.Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            showError(((EdsEnterPasswordState.Failure) localEdsEnterPasswordState).getMessage());
        }
    }

    @Override
    protected Function1<LayoutInflater, ViewGroup> getViewFactory() {
        return this.viewFactory;
    }

    @Override
    protected Function0<EdsEnterPasswordViewModel> getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected Class<EdsEnterPasswordViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    /**
     * The base subscriptions are set up first; then every emitted state goes through
     * `handleState`.
     */
    @Override
    public void subscribeToViewModel() {
        super.subscribeToViewModel();
        observe(getViewModel().getStateData(), new Function1<EdsEnterPasswordState, Unit>() {
            @Override
            public Unit invoke(EdsEnterPasswordState it) {
                handleState(it);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The title depends on whether the view model is in auth mode. When the fragment has no
     * context, no toolbar config is built and null is returned.
     */
    @Override
    protected ToolbarConfig2 getToolbarConfig() {
        Context ctx = getContext();
        ToolbarConfig toolbarConfig;
        if (ctx != null) {
            String title = ctx.getString(getViewModel().isAuth() ? R.string.eds_confirm_auth : R.string.eds_confirm_sign);
            toolbarConfig = EdsLinkChecker.createToolbar(ctx, title);
        } else {
            toolbarConfig = null;
        }
        return toolbarConfig;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache is cleared only if it was ever created; a null map is left as it is.
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Before returning false, reports the back press to the listener keyed "kep_tag" as a
        // "kep_fail" result.
        NavigationHelper.getNavigator(this).sendResult("kep_tag", new NavigationResult("kep_fail", "kep_tag"));
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after `super.onDestroyView()`, so the base teardown finishes before the cache is
        // emptied.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EdsEnterPasswordView fragmentView_1 = this.fragmentView;
        ViewGroup.LayoutParams params = fragmentView_1.getRoot().getLayoutParams();
        if (params != null) {
            // -1 is `ViewGroup.LayoutParams.MATCH_PARENT`, so the root fills the parent's height;
            // when the root has no params yet, this step is skipped.
            params.height = -1;
        }

        EdsEnterPasswordView fragmentView_2 = this.fragmentView;
        fragmentView_2.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getViewModel().onNextButtonClicked();
            }
        });

        EdsEnterPasswordView fragmentView_3 = this.fragmentView;
        fragmentView_3.setOnForgotPasswordClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getViewModel().onForgotPasswordClicked();
            }
        });

        EdsEnterPasswordView fragmentView_4 = this.fragmentView;
        if (fragmentView_4 != null) {
            fragmentView_4.setOnPasswordChangedListener(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String it) {
                    // Every text change is sent as its own action, so the view model always holds
                    // the latest password text.
                    getViewModel().dispatch(new EdsEnterPasswordAction.PasswordChanged(it));
                    return Unit.INSTANCE;
                }
            });
        }

        EdsEnterPasswordView fragmentView_5 = this.fragmentView;
        fragmentView_5.setMessage(getViewModel().getMessage());
        TextView textView = (TextView) view.findViewById(R.id.tvContinue);
        // The text in the layout is parsed as HTML, and `LinkMovementMethod` makes the links in it
        // clickable.
        textView.setText(HtmlCompat.fromHtml(textView.getText().toString(), 0));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onVisibilityChanged(boolean learnMoreClicked) {
    }
}
