package ua.renlalix.ap24.beta.modules.carddesign.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.beta.modules.carddesign.mvp.Image

/**
 * The designs of one group; a tap checks the design (and unchecks the others) and hands it to
 * onSelected.
 */
class CardDesignImageAdapter(private val onSelected: (Image) -> Unit) :
    RecyclerView.Adapter<CardDesignImageAdapter.ViewHolderImage>() {

    var list: ArrayList<Image> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var selected: String? = null

    fun selectImage(img: String?) {
        selected = img
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderImage =
        ViewHolderImage(CardDesignImageItem(parent.context, null, 0))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolderImage, position: Int) {
        val image = list[position]
        holder.view.bind(image, image.img.equals(selected, true))
        holder.view.setOnClickListener {
            selected = image.img
            notifyDataSetChanged()
            onSelected(image)
        }
    }

    class ViewHolderImage(val view: CardDesignImageItem) : RecyclerView.ViewHolder(view)
}
