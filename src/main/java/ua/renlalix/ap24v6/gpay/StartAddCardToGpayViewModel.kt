/*
 * A view model with no members of its own; everything comes from BaseP24ViewModel.
 */
package ua.renlalix.ap24v6.gpay

import ua.renlalix.p24core.activity.BaseP24ViewModel

class StartAddCardToGpayViewModel : BaseP24ViewModel()
