/*
 * Carries the flow's optional error result, pdf string and input model, all defaulting to null.
 */
package ua.renlalix.confirmcore.face_on.models

import ua.renlalix.confirmcore.face_on.result.FaceOnResult

import java.io.Serializable

data class FaceOnInnerArgs(
    val error: FaceOnResult? = null,
    val pdf: String? = null,
    val inputModel: FaceOnInputModel? = null
) : Serializable
