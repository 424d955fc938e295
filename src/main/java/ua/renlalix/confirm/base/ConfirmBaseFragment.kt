/*
 * Abstract base for confirmation fragments. It ties a ConfirmCoreBaseViewModel over input model P
 * to the core fragment and implements OnBackPressedListener.
 */
package ua.renlalix.confirm.base

import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.base.backpressable.OnBackPressedListener

abstract class ConfirmBaseFragment<T : ConfirmCoreBaseViewModel<P, *>, P : InputModel> :
    ConfirmCoreBaseFragment<T, P>(), OnBackPressedListener
