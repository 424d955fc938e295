package ua.renlalix.ap24v6.services.virtualcard

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The card type and currency chips of the virtual card screen.
 */
object ChipGroupUtils {

    /**
     * Checks the chip with [checkedId] (when the view model changed the choice itself) and keeps
     * the checked chip from being tapped off: only the other chips stay clickable, so the group
     * always has one choice.
     */
    @JvmStatic
    fun updateCheckedChip(chipGroup: ChipGroup?, checkedId: Int) {
        chipGroup ?: return
        if (chipGroup.checkedChipId != checkedId) chipGroup.check(checkedId)
        for (i in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(i) as? Chip ?: continue
            chip.isClickable = chip.id != checkedId
        }
    }
}
