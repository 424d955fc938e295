/*
 * Bundles a train with its cars and car types. Both lists default to empty, and here car types are
 * IdWithNameBean entries, not CarTypeBean.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.train.models.IdWithNameBean

class TrainInfoBean(
    @SerializedName("train")
    val train: TrainBean? = null,
    @SerializedName("cars")
    val cars: List<CarDetailBean> = arrayListOf(),
    @SerializedName("carTypes")
    val carTypes: List<IdWithNameBean> = arrayListOf()
)
