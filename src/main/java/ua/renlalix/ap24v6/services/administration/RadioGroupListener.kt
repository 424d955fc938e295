/*
 * Turns a radio-group selection into a view model update for one of two screens, chosen by kind.
 * With kind 0 the fragment must be an AdministrationFragment, and the checked id is compared with
 * each environment button in its binding to pick RELEASE, RELEASE_FOR_TEST, TEST, BETA or RC. An
 * id matching no button, or a null binding, changes nothing. Any other kind requires a
 * TimesheetFragment and sets its punch operation.
 */
package ua.renlalix.ap24v6.services.administration

import android.widget.RadioGroup
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.timesheet.TimesheetFragment
import ua.renlalix.ap24v6.services.timesheet.TimesheetPunchType
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.p24core.smartproxy.BetaEnvironment
import ua.renlalix.p24core.smartproxy.RcEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseForTestEnvironment
import ua.renlalix.p24core.smartproxy.TestEnvironment

class RadioGroupListener(private val fragment:BaseFragment<*>, private val kind: Int): RadioGroup.OnCheckedChangeListener{
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(kind){
            0 -> {
                // The cast in the first condition smart-casts fragment for the later branches and
                // throws ClassCastException for any other fragment type.
                when {
                    (fragment as AdministrationFragment).binding?.rbReal?.id == checkedId -> fragment.viewModel.changeServerUrl(ReleaseEnvironment.RELEASE)
                    fragment.binding?.rbRealTest?.id == checkedId -> fragment.viewModel.changeServerUrl(ReleaseForTestEnvironment.RELEASE_FOR_TEST)
                    fragment.binding?.rbTest?.id == checkedId -> fragment.viewModel.changeServerUrl(TestEnvironment.TEST)
                    fragment.binding?.rbBeta?.id == checkedId -> fragment.viewModel.changeServerUrl(BetaEnvironment.BETA)
                    fragment.binding?.rbRc?.id == checkedId -> fragment.viewModel.changeServerUrl(RcEnvironment.RC)

                }
            }
            else -> (fragment as TimesheetFragment).viewModel.operation = if (checkedId == R.id.rbStart) TimesheetPunchType.ENTER else TimesheetPunchType.OUT
        }
    }

}
