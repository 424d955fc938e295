/*
 * Supplies a stateless BaseViewModel to the invite fragments, which keep no view-model logic.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.invate

import ua.renlalix.core.base.BaseViewModel

class EmptyViewModel : BaseViewModel()
