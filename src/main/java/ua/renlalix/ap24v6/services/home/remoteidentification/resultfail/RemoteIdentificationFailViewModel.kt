/*
 * Empty view model that only passes false to BaseViewModel.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification.resultfail

import ua.renlalix.core.base.BaseViewModel

class RemoteIdentificationFailViewModel: BaseViewModel(false) {

}
