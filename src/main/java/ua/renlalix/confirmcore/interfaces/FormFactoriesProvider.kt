package ua.renlalix.confirmcore.interfaces

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel

/**
 * The caller chooses T in both methods, so it must match the form registered under formName.
 */
interface FormFactoriesProvider {
    /**
     * Retrieves the [ViewModel] class associated with the specified [formName].
     *
     * @param formName The name of the form.
     * @return The [ViewModel] class associated with the given [formName].
     */
    fun <T> provideViewModelClass(formName: String): Class<T>

    /**
     * Retrieves an instance of the [ViewModel] associated with the specified [formName],
     * using the given [inputModel] and [savedStateHandle].
     *
     * @param formName The name of the form used to identify the corresponding [ViewModel].
     * @param inputModel The [InputModel] used to initialize the [ViewModel].
     * @param savedStateHandle The [SavedStateHandle] passed to the [ViewModel].
     * @return The [ViewModel] instance associated with the given [formName].
     */
    fun <T : ConfirmCoreBaseViewModel<*, *>> provideViewModel(
        formName: String,
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): T
}
