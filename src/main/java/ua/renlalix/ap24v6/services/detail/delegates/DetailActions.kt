package ua.renlalix.ap24v6.services.detail.delegates

import ua.renlalix.ap24v6.services.detail.model.DetailModel

/** What a payment's detail rows ask of their screen: copy a row's value. */
interface DetailActions {
    fun copyDetail(detailModel: DetailModel)
}
