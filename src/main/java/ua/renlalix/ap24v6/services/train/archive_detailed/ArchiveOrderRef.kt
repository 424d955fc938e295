/*
 * Holds an archive order and a reference string together as one Serializable value.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import java.io.Serializable
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean

class ArchiveOrderRef(
    val order: TrainTicketsArchivePackBean.Order,
    val ref: String) : Serializable
