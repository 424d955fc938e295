/*
 * Tells DiffUtil how a list changed, choosing the rules by viewType: 0 for Template items, 1 for
 * TemplateHeader items, and any other value for RouteItem items. areItemsTheSame pairs rows by id
 * or train title, and areContentsTheSame then decides whether a paired row must be rebound. Only
 * viewType 2 builds a price-only payload. Every branch casts entries without checking, so a list
 * holding another type throws ClassCastException.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Bundle
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TrainDetailHeaderItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteItem
import ua.renlalix.core.base.BaseDiffCallback

/**
 * Класс для использования кастомной реализация [BaseDiffCallback]
 *
 * @property viewType тип списка
 */
class ListDiffCallback(
        private val viewType: Int,
        oldList: List<Any>,
        newList: List<Any>
) : BaseDiffCallback(oldList, newList) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (viewType) {
            0 -> {
                // Templates are the same item when their ids match, and two templates with null
                // ids also match.
                val oldTemplate = oldList[oldItemPosition] as Template
                val newTemplate = newList[newItemPosition] as Template

                oldTemplate.id == newTemplate.id
            }

            1 -> {
                // The header's template may be null. Two headers with null templates, or with null
                // template ids, count as the same item.
                val oldTemplate = (oldList[oldItemPosition] as TemplateHeader).template
                val newTemplate = (newList[newItemPosition] as TemplateHeader).template

                oldTemplate?.id == newTemplate?.id
            }

            else -> {
                val old = oldList[oldItemPosition] as RouteItem
                val new = newList[newItemPosition] as RouteItem
                // Only train headers (the rows with a price) are matched, by their title (the train).
                // Any other pair of route items, even of different kinds, counts as the same item.
                if (old is TrainDetailHeaderItem && new is TrainDetailHeaderItem) {
                    return old.title == new.title
                }
                return true
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (viewType) {
            0 -> {
                // Only these five fields trigger a rebind. A change in amount, in any option other
                // than urlPhotoB, or in any other field leaves the row as it is.
                val oldTemplate = oldList[oldItemPosition] as Template
                val newTemplate = newList[newItemPosition] as Template

                (oldTemplate.userRate == newTemplate.userRate
                        && oldTemplate.name == newTemplate.name
                        && oldTemplate.nameAlias == newTemplate.nameAlias
                        && oldTemplate.rate == newTemplate.rate
                        && oldTemplate.options?.urlPhotoB == newTemplate.options?.urlPhotoB)
            }

            1 -> {
                val oldHeader = oldList[oldItemPosition] as TemplateHeader
                val newHeader = newList[newItemPosition] as TemplateHeader

                // Unlike viewType 0, rate is not compared here, but the header's total count and
                // selection state are.
                val oldTemplate = oldHeader.template
                val newTemplate = newHeader.template

                (oldTemplate?.userRate == newTemplate?.userRate
                        && oldTemplate?.name == newTemplate?.name
                        && oldTemplate?.nameAlias == newTemplate?.nameAlias
                        && oldHeader.allTemplateCount == newHeader.allTemplateCount
                        && oldHeader.isSelected == newHeader.isSelected
                        && oldTemplate?.options?.urlPhotoB == newTemplate?.options?.urlPhotoB)
            }

            else -> {
                val old = oldList[oldItemPosition] as RouteItem
                val new = newList[newItemPosition] as RouteItem
                // A header row counts as changed only when its minimum cost changed, and every
                // other pair is reported unchanged.
                if (old is TrainDetailHeaderItem && new is TrainDetailHeaderItem) {
                    return old.minCost == new.minCost
                }
                return true
            }
        }
    }

    /**
     * DiffUtil asks for a payload only for pairs that are the same item but have different
     * contents. For viewType 2 these are train headers whose minCost differs, for example 100
     * becoming 120 under the same title. Such a pair gets a Bundle flag so the row can redraw just
     * its price. A null return means a full rebind, and other view types use the inherited
     * payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when (viewType) {
            2 -> {
                val old = oldList[oldItemPosition] as RouteItem
                val new = newList[newItemPosition] as RouteItem
                if (old is TrainDetailHeaderItem && new is TrainDetailHeaderItem) {
                    if (old.minCost != new.minCost) {
                        return Bundle().apply {
                            putBoolean("payload_update_price", true)
                        }
                    }
                }
                null
            }
            else -> super.getChangePayload(oldItemPosition, newItemPosition)

        }
    }
}
