/*
 * Maps each ConfirmType to the InputModelFactory that builds its form. The FactoriesContainer
 * hooks route addNewFactory to register and getFormFactory to getFactory. A factory must be
 * registered before it is looked up, and registering the same type again replaces the earlier
 * factory.
 */
package ua.renlalix.confirm.factories

import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.core.logger.LoggerFactory

class FormFactoryRegistry : FactoriesContainer<ConfirmType, InputModelFactory>() {
    private val formFactories = HashMap<ConfirmType, InputModelFactory>()


    fun register(formType: ConfirmType, factory: InputModelFactory) {
        formFactories[formType] = factory
    }

    override fun addNewFactory(key: ConfirmType, factory: InputModelFactory) {
        register(key, factory)
    }

    fun getFactory(formType: ConfirmType): InputModelFactory {
        return formFactories[formType] ?: run {
            LoggerFactory.getInstance().t("ConfirmFactory")
                .d("Can`t find factory for form type: ${formType.name}")
            // An unregistered type is logged under the ConfirmFactory tag and then fails with
            // IllegalStateException instead of returning null, so callers get no fallback.
            throw IllegalStateException("Can't find factory for form type: ${formType.name}")
        }
    }

    override fun getFormFactory(key: ConfirmType): InputModelFactory = getFactory(key)

}
