/*
 * Shows a GroupDetailModel's items in a nested RecyclerView whose height starts at zero. Clicking
 * the expand button measures the list's full content height and animates the RecyclerView's height
 * to that value, or back to zero. The view itself receives each animation frame and writes the
 * value into the RecyclerView's layout params. setDetailModel replaces the adapter's items and
 * redraws them all.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ua.renlalix.ap24v6.databinding.RecyclerItemsGroupBinding
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class GroupView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Each item is handled by the first registered delegate that accepts it, so the order of
     * registration matters.
     */
    private val adapter = ListDelegationAdapter(
        AdapterDelegatesManager<List<DetailModel>>().apply {
            addDelegate(MultiScreenAdapterDelegate(0))
            addDelegate(MultiScreenAdapterDelegate(4))
            addDelegate(MultiScreenAdapterDelegate(2))
        }
    )

    /**
     * Set to true when a click starts an animation toward a non-zero height.
     */
    private var expanded = false

    private val binding = RecyclerItemsGroupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recyclerView.apply {
            updateLayoutParams { height = 0 }
            adapter = this@GroupView.adapter
        }
        // Expands or collapses the list with a height animation
        binding.btnExpand.setOnClickListener {
            val recyclerView = binding.recyclerView
            // A height of 0 means the list is collapsed. The list is measured at the group's exact
            // width with unbounded height to get its content height. An empty list measures 0, so
            // the target stays 0 and nothing opens.
            val targetHeight = if (recyclerView.height == 0) {
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                recyclerView.measuredHeight
            } else {
                0
            }
            expanded = targetHeight != 0
            // The animation starts from the current height, so a click during an animation
            // continues from the partly open size.
            ValueAnimator.ofInt(recyclerView.height, targetHeight).apply {
                addUpdateListener(this@GroupView)
                start()
            }
        }
    }

    fun setDetailModel(item: GroupDetailModel) {
        adapter.items = item.list
        adapter.notifyDataSetChanged()
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        binding.recyclerView.updateLayoutParams { height = valueAnimator.animatedValue as Int }
    }
}
