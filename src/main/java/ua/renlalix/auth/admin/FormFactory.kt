/*
 * Maps an integer factoryType to one auth form, returning its fragment, view model, input model
 * class and view model class from four parallel when expressions. Types 0 to 4 select the admin,
 * Facebook, login, registration-email and social-email forms; every other value falls back to the
 * integrity form. A change to one branch needs the same change in the other three so that a type's
 * fragment, view model and input model stay in agreement.
 */
package ua.renlalix.auth.admin

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.auth.facebook.FacebookFormFragment
import ua.renlalix.auth.facebook.FacebookFormViewModel
import ua.renlalix.auth.login.LoginFormViewModel
import ua.renlalix.auth.login.LoginFragment
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.registrationemail.RegistrationEmailFormFragment
import ua.renlalix.auth.registrationemail.RegistrationEmailFormViewModel
import ua.renlalix.auth.socialemail.SocialEmailFormFragment
import ua.renlalix.auth.socialemail.SocialEmailFormViewModel
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.integrity.models.IntegrityInputModel
import ua.renlalix.confirmcore.integrity.screens.IntegrityFormFragment
import ua.renlalix.confirmcore.integrity.screens.IntegrityFormViewModel
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

/**
 * The same manager instance is passed to every view model this factory creates.
 */
class FormFactory(val manager: AuthManager, val factoryType: Int) : FormFactoryProtocol {

    /**
     * Any factoryType outside 0 to 4, including negative values, yields IntegrityFormFragment.
     */
    override fun createView(): ConfirmCoreBaseFragment<*, *> = when (factoryType) {
        0 -> AdminFormFragment()
        1 -> FacebookFormFragment()
        2 -> LoginFragment()
        3 -> RegistrationEmailFormFragment()
        4 -> SocialEmailFormFragment()
        else -> IntegrityFormFragment()
    }

    /**
     * If inputModel is not of the class that getInputModelClass returns for the same type, the
     * cast throws ClassCastException.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> = with(inputModel) {
        when (factoryType) {
            0 -> AdminFormViewModel(inputModel as BaseInputModel, manager, savedStateHandle)
            1 -> FacebookFormViewModel(inputModel as PhoneInputModel, manager, savedStateHandle)
            2 -> LoginFormViewModel(inputModel as BaseInputModel, manager, savedStateHandle)
            3 -> RegistrationEmailFormViewModel(inputModel as PhoneInputModel, manager, savedStateHandle)
            4 -> SocialEmailFormViewModel(inputModel as PhoneInputModel, manager, savedStateHandle)
            else -> IntegrityFormViewModel(inputModel as IntegrityInputModel, manager, savedStateHandle)
        }
    }

    /**
     * Types 0 and 2 both take BaseInputModel, and types 1, 3 and 4 take PhoneInputModel, matching
     * the casts in createViewModel.
     */
    override fun getInputModelClass(): Class<out InputModel> = when (factoryType) {
        0 -> BaseInputModel::class.java
        1 -> PhoneInputModel::class.java
        2 -> BaseInputModel::class.java
        3 -> PhoneInputModel::class.java
        4 -> PhoneInputModel::class.java
        else -> IntegrityInputModel::class.java
    }

    /**
     * Each class here must be the one createViewModel builds for the same type, including the
     * integrity fallback.
     */
    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = when (factoryType) {
        0 -> AdminFormViewModel::class.java
        1 -> FacebookFormViewModel::class.java
        2 -> LoginFormViewModel::class.java
        3 -> RegistrationEmailFormViewModel::class.java
        4 -> SocialEmailFormViewModel::class.java
        else -> IntegrityFormViewModel::class.java
    }
}
