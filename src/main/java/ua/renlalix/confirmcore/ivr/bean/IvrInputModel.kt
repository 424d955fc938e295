/*
 * Extends BaseInputModel's confirmation inputs with an ivrPhone string, passing the first five
 * arguments straight to the base constructor, and is Serializable.
 */
package ua.renlalix.confirmcore.ivr.bean

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class IvrInputModel(cmd: String, fingerprint: String?, duration: Long, idAndName: BaseInputModel.IdAndName?, alternateNameId :BaseInputModel.IdAndName?, val ivrPhone: String)
    : BaseInputModel(cmd, fingerprint, duration, idAndName, alternateNameId), Serializable
