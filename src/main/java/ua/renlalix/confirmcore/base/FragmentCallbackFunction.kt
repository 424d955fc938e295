/*
 * A one-argument callback whose action is chosen by kind, so a single class can serve as several
 * fragment callbacks. Kinds 0 to 6 cast the argument to the type that case expects, act on the
 * fragment and return Unit. Any other kind builds the form's view model from a SavedStateHandle.
 * If the argument's type does not match its kind, the cast throws ClassCastException.
 */
package ua.renlalix.confirmcore.base

import androidx.lifecycle.SavedStateHandle
import dynamic.components.ValidatableComponent
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.toolbar.StandardToolbarCoordinator

internal class FragmentCallbackFunction(val fragment: ConfirmCoreBaseFragment<*, *>, private val kind: Int) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val component = p1 as ValidatableComponent<*>
                fragment.scrollToComponent(component)
            }
            1 -> {
                val anotherWayInfo = p1 as ConfirmCoreBaseViewModel.AnotherWayActionInfo
                fragment.showAnotherWayButton(anotherWayInfo)
            }
            2 -> {
                val it = p1 as ua.renlalix.core.network.errors.Message
                // The error message is cast but not used; this case only hides the progress
                // dialog.
                fragment.hideProgressDialog()
            }
            3 -> {
                val option = p1 as Unit
                fragment.screenNavigator.close()
            }
            4 -> {
                // Nothing happens when the fragment has no context. The dialog's action is a
                // kind-0 FragmentActionFunction, which cancels authentication.
                fragment.context?.let {
                    com.bumptech.glide.load.engine.cache.b.A(
                        it,
                        fragment.getString(fragment.baseConfirmActionsProvider.getCancelDialogTitle()),
                        "",
                        FragmentActionFunction(fragment, 0),
                        ProviderFactory(28)
                    )
                }
            }
            5 -> {
                val errorFieldInfo = p1 as ErrorFieldInfo
                fragment.showFieldError(errorFieldInfo)
            }
            6 -> {
                val toolbarData = p1 as ConfirmCoreBaseViewModel.ToolbarData
                (fragment.toolbarCoordinator as? StandardToolbarCoordinator)?.let {
                    // A null title or subtitle is passed on as null without being resolved, and
                    // nothing is set unless the coordinator is a StandardToolbarCoordinator.
                    it.title(toolbarData.title?.let { message -> fragment.getMessageString(message) })
                    it.subtitle(toolbarData.subtitle?.let { message -> fragment.getMessageString(message) })
                }
            }
            else -> return fragment.formFactoriesProvider
                .provideViewModel<ConfirmCoreBaseViewModel<*, *>>(
                    fragment.formProviderModel.cmd,
                    fragment.formProviderModel,
                    p1 as SavedStateHandle
                )
        }
        // Every kind from 0 to 6 ends here, so only the fallback branch returns a real value.
        return Unit
    }
}
