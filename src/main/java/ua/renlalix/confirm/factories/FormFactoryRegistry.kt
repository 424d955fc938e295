package ua.renlalix.confirm.factories

import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.core.logger.LoggerFactory

internal class FormFactoryRegistry : FactoriesContainer() {
    private val formFactories = HashMap<ConfirmType, InputModelFactory>()


    /**
     * A later registration for the same type replaces the earlier one.
     */
    fun register(formType: ConfirmType, factory: InputModelFactory) {
        formFactories[formType] = factory
    }

    /**
     * Throws ClassCastException when the key is not a ConfirmType or the factory is not an
     * InputModelFactory.
     */
    override fun addNewFactory(dialog2Key: Any, factory: FormFactoryProtocol) {
        register(dialog2Key as ConfirmType, (factory as InputModelFactory))
    }

    /**
     * Logs, then throws IllegalStateException when the type was never registered.
     */
    fun getFactory(formType: ConfirmType): InputModelFactory {
        return formFactories[formType] ?: run {
            LoggerFactory.getInstance().t("ConfirmFactory")
                .d("Can`t find factory for form type: ${formType.name}")
            throw IllegalStateException("Can't find factory for form type: ${formType.name}")
        }
    }

    override fun getFormFactory(key: Any): FormFactoryProtocol = getFactory(key as ConfirmType)

}
