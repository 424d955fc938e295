package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import androidx.lifecycle.ViewModel

/**
 * The credit-limit flow's view model shared through the host activity by its screens.
 */
open class CreditLimitBaseViewModel : ViewModel()
