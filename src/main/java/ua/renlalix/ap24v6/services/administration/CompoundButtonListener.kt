/*
 * Routes a checkbox or switch change to the administration view model, chosen by kind: 0 toggles
 * SSL, 1 the expired-certificate flag, and any other value the test EDS server choice.
 */
package ua.renlalix.ap24v6.services.administration

import android.widget.CompoundButton

class CompoundButtonListener(private val fragment: AdministrationFragment, private val kind: Int): CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind){
            0 -> fragment.viewModel.setSslOn(isChecked)
            1 -> fragment.viewModel.setUseExpiredCertificate(isChecked)
            else -> fragment.viewModel.changeEdsServer(isChecked)
        }
    }
}
