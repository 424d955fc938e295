/*
 * Binds the header card of the achievements list. a accepts only AchievementHeader, and c passes
 * the screen's width/height ratio into the holder. b themes the background and sets the state
 * button, progress text and image height. It then hands the header image view, the chosen url and
 * an ImageLoadListener of kind HEADER to x4.d, and that listener finishes the layout on success or
 * failure.
 */
package ua.renlalix.ap24v6.services.achievements.delegates

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import com.hannesdorfmann.adapterdelegates4.a
import dynamic.components.R
import ua.renlalix.ap24v6.databinding.AchievementHeaderItemBinding
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.achievements.models.AchievementHeader
import ua.renlalix.ap24v6.services.achievements.models.Item
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.updateBackground
import ua.renlalix.p24core.utils.AppThemeManager

class AchievementHeaderAdapterDelegate(
    fragment: FragmentActivity,
    val clickListener: AchievementsFragment,
    val ratioWidth: Int,
    val ratioHeight: Int
) : a<Item, Item, AchievementHeaderViewHolder>(fragment) {

    override fun a(item: Item, items: List<Item>) = (item is AchievementHeader)

    override fun c(inflater: LayoutInflater, parent: ViewGroup): AchievementHeaderViewHolder {
        return AchievementHeaderViewHolder(
            AchievementHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener,
            ratioWidth,
            ratioHeight
        )
    }

    override fun b(item: Item, viewHolder: AchievementHeaderViewHolder, payloads: List<Any?>) {
        // Throws ClassCastException for any other Item; a keeps other items from reaching here.
        item as AchievementHeader

        val contentContainer = viewHolder.contentContainer
        contentContainer.context?.let { nnContext ->
            AppCompatResources.getDrawable(
                nnContext,
                if (AppThemeManager.isDarkTheme()) R.drawable.bottom_sheet_content_bg_dark else R.drawable.bottom_sheet_content_bg_light
            )?.let { contentContainer.updateBackground(it) }
        }

        val description = item.description

        viewHolder.stateButton.run {
            setStateValue(description)
            show(!item.achieved) // shown only while not achieved
        }

        // The status text is visible only when the header title equals the literal "f".
        viewHolder.statusText.show(item.title == "f")

        // image height follows the configured width/height ratio of the screen width
        val imageWidth = Resources.getSystem().displayMetrics.widthPixels
        viewHolder.imageContainer.run {
            // Divides as doubles so the ratio keeps its fraction: ratioWidth 9, ratioHeight 16 and
            // a 1080 px screen give 0.5625 × 1080 = 607.5, truncated to 607 px.
            this.layoutParams.height = ((viewHolder.ratioWidth.toDouble() / viewHolder.ratioHeight) * imageWidth.toDouble()).toInt()
        }

        item.items.run {
            // With subtitle "Level", 3 items and count 5 this reads "Level 3/5".
            viewHolder.title.text = "${item.subtitle} $size/${item.count}"
        }

        viewHolder.stateButton.setOnClickListener(com.amplifyframework.devmenu.a(viewHolder, 15))

        // Unachieved headers use the first element of items, which throws NoSuchElementException
        // when items is empty.
        val url = if (item.achieved) item.heroImg else item.items.first()

        val imageLoadListener = ImageLoadListener(
            kind = ImageLoadListener.HEADER,
            target = viewHolder,
            data = item
        )

        x4.d(viewHolder.headerImage, url, imageLoadListener)
    }
}
