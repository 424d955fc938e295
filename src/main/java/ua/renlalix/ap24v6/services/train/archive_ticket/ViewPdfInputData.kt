/*
 * A Serializable data holder that wraps one File, the PDF to view.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import java.io.File
import java.io.Serializable

data class ViewPdfInputData(
    val file: File
) : Serializable
