/*
 * Gives auth screens a common fragment base: a ConfirmCoreBaseFragment bound to its view model and
 * input model types that also implements OnBackPressedListener.
 */
package ua.renlalix.auth.base

import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.base.backpressable.OnBackPressedListener

abstract class AuthBaseView<T : ConfirmCoreBaseViewModel<P, *>, P : InputModel> :
    ConfirmCoreBaseFragment<T, P>(), OnBackPressedListener
