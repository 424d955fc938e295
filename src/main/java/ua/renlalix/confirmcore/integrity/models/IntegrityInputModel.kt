/*
 * Carries the integrity check's input as a serializable BaseInputModel, passing each constructor
 * argument to a base parameter with a different name.
 */
package ua.renlalix.confirmcore.integrity.models

import java.io.Serializable
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseInputModel.IdAndName

class IntegrityInputModel(
    cmd: String,
    authKeyType: String?,
    id: Long,
    cardHash: IdAndName? = null,
    account: IdAndName? = null,
) : BaseInputModel(
    cmd = cmd,
    alternateCmd = authKeyType,
    alternateCmdTimer = id,
    category = cardHash,
    step = account,
),
    Serializable
