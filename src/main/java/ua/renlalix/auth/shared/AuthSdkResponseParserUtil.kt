/*
 * Turns a JSON auth response into an AuthFlowState with AuthResponseParser. parse uses the live
 * manager's factories and returns null if the manager is not set up yet. parseWithoutAuthManager
 * uses a stub container instead, so it works before init.
 */
package ua.renlalix.auth.shared

import kotlin.KotlinNullPointerException
import kotlin.UninitializedPropertyAccessException

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.auth.manager.AuthResponseParser
import ua.renlalix.auth.manager.AuthFlowState
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.core.logger.LoggerFactory

object AuthSdkResponseParserUtil {

    /**
     * The stub ignores new factories and returns a factory for every form type. That factory only
     * reports BaseInputModel as its input class; its other methods throw when called.
     */
    private val stubFactoriesContainer = object: FactoriesContainer<AuthFormType, FormFactoryProtocol>() {
        override fun addNewFactory(formType: AuthFormType, factory: FormFactoryProtocol) { }
        override fun getFormFactory(formType: AuthFormType): FormFactoryProtocol {
            return object: FormFactoryProtocol {
                override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> { error("Stub, isn't used in AuthResponseParser") }
                override fun getInputModelClass(): Class<out InputModel> = BaseInputModel::class.java
                override fun createView(): ConfirmCoreBaseFragment<*, *> { error("Stub, isn't used in AuthResponseParser") }
                override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> { error("Stub, isn't used in AuthResponseParser") }
            }
        }
    }

    fun parse(jsonData: String): AuthFlowState? {
        return try {
            // Before AuthSdk.init, getAuthManager throws UninitializedPropertyAccessException
            // here.
            AuthResponseParser(AuthSdk.getAuthManager().factoriesContainer).parseResponseToParseResult(jsonData)
        } catch (e: Exception) {
            // Only these two exception types become a logged null result; parse errors and every
            // other exception are rethrown.
            if (e is KotlinNullPointerException || e is UninitializedPropertyAccessException) {
                LoggerFactory.getInstance().t("AuthSdkResponseParserUtil").d("AuthManager wasn't initialized!")
                return null
            } else throw e
        }
    }

    /**
     * Each form type resolves to BaseInputModel, and no manager state is read.
     */
    fun parseWithoutAuthManager(jsonData: String): AuthFlowState =
        AuthResponseParser(stubFactoriesContainer).parseResponseToParseResult(jsonData)
}
