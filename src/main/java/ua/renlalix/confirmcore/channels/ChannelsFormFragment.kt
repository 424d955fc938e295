/*
 * Binds the channels confirmation screen to its layout and its view model class; all other
 * behaviour comes from ConfirmCoreBaseFragment.
 */
package ua.renlalix.confirmcore.channels

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.interfaces.InputModel

class ChannelsFormFragment : ConfirmCoreBaseFragment<ChannelsFormViewModel, InputModel>() {
    override val viewModelClass = ChannelsFormViewModel::class.java
    override val resId = R.layout.channels_form_fragment
}
