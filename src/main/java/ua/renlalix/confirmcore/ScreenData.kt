/*
 * Serializable screen descriptor; inputModel is mutable and defaults to a BaseInputModel built
 * from commandType.
 */
package ua.renlalix.confirmcore

import java.io.Serializable
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.interfaces.InputModel

data class ScreenData(val commandType: String, var inputModel : InputModel = BaseInputModel(commandType)) : Serializable
