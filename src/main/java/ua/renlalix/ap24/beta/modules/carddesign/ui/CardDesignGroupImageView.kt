/*
 * Shows a labelled grid of card-design images from a GroupImages and reports the user's pick
 * through funcSelectedImage. The adapter is created lazily and forwards each chosen Image to that
 * callback. setImages replaces the adapter list only when it differs, then marks the image whose
 * img matches selectedImage, ignoring case.
 */
package ua.renlalix.ap24.beta.modules.carddesign.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.group_images_view.*
import ua.renlalix.ap24.beta.R
import ua.renlalix.ap24.beta.modules.carddesign.mvp.GroupImages
import ua.renlalix.ap24.beta.modules.carddesign.mvp.Image
import ua.renlalix.ap24.beta.views.setupGridLayout

import ua.renlalix.ap24v6.qr.GridSpacingItemDecoration

class CardDesignGroupImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val adapter: CardDesignImageAdapter by lazy {
        CardDesignImageAdapter {
            // The callback is read on each selection, so one set after construction still receives
            // picks, and while it is null a pick is dropped.
            funcSelectedImage?.invoke(it)
        }
    }
    var funcSelectedImage: ((Image) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.group_images_view, this)

        setupGridLayout(rvImage, 3, 1, adapter = adapter, reverseLayout = false)
        rvImage.addItemDecoration(GridSpacingItemDecoration(4, 3))

        rvImage.isNestedScrollingEnabled = false
    }

    fun setImages(gImages: GroupImages?, selectedImage: String) {
        // Lists are compared by equality, so an equal list leaves the adapter untouched; a null
        // group or list becomes an empty list.
        if (adapter.list != gImages?.list) {
            adapter.list = if (gImages?.list != null) {
                gImages.list
            } else {
                arrayListOf()
            }
        }

        val indexSelected = adapter.list.indexOfFirst {
            it.img.equals(selectedImage, true)
        }
        // This waits for layout so that view holders exist. A bound holder for the match takes a
        // click; otherwise the adapter selects by name and redraws.
        rvImage.post {
            val v = if (indexSelected > -1) {
                rvImage.findViewHolderForAdapterPosition(indexSelected) as? CardDesignImageAdapter.ViewHolderImage
            } else {
                null
            }
            if (v != null) {
                v.view.performClick()
            } else {
                adapter.selectImage(selectedImage)
                adapter.notifyDataSetChanged()
            }
        }

        // A null or empty label uses the default text; otherwise label_to is filled with the label
        // and the last image's date.
        tvLabel.text = if (gImages?.label.isNullOrEmpty()) {
            context.getString(R.string.card_design_default)
        } else {
            context.getString(R.string.label_to).format(gImages?.label, gImages?.list?.lastOrNull()?.date)
        }
    }
}
