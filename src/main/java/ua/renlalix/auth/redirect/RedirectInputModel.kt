/*
 * Carries the base input fields plus redirect data kept as a raw JSON string, and is
 * Java-serializable.
 */
package ua.renlalix.auth.redirect

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class RedirectInputModel (
    cmd: String,
    description: String?,
    time: Long,
    name: BaseInputModel.IdAndName?,
    secondName: BaseInputModel.IdAndName?,
    var redirectDataJson: String,
) : BaseInputModel(cmd, description, time, name, secondName), Serializable
