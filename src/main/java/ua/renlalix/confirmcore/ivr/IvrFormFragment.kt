/*
 * Shows the IVR confirmation screen. It reports the "confirm"/"ivr" sub-service to analytics when
 * created, binds the phone number TextView once the view exists, and copies the view model's phone
 * number into that view.
 */
package ua.renlalix.confirmcore.ivr

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.ivr.bean.IvrInputModel
import ua.renlalix.core.navigation.AnalyticsProvider

class IvrFormFragment : ConfirmCoreBaseFragment<IvrFormViewModel, IvrInputModel>() {

    override val resId = R.layout.ivr_form_fragment

    lateinit var phoneNumberView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.onSubService("confirm", "ivr")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks this id. The observer in observeLiveData
        // writes to this lateinit field, so it must be set before a value is delivered.
        phoneNumberView = view.requireViewById(R.id.tvPhoneNumber)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.phoneNumberData.observe { phoneNumberView.text = it }
    }
}
