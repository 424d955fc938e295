/*
 * Supplies view outlines in two styles chosen by kind. Kinds 0 and 1 run the same steps: they copy
 * the view background's bounds into a Rect reused across calls, extend its bottom by 2 dp, and set
 * a rounded rectangle with a 32 dp radius at alpha 0.6. Kind 2, which only the Chip constructor
 * sets, asks the chip's ChipDrawable for the outline, or sets alpha 0 when there is none.
 */
package ua.renlalix.ap24v6.wallet.list;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import ua.renlalix.core.utils.ExtentionsKt;

public final class WalletOutlineProvider extends ViewOutlineProvider {

    public final int kind;
    public final Object target;

    /**
     * Every kind passed here gets its own Rect, which getOutline later overwrites in place rather
     * than allocating on each call.
     */
    public WalletOutlineProvider(int i) {
        this.kind = i;
        switch (this.kind) {
            case 1:
                this.target = new Rect();
                break;
            default:
                this.target = new Rect();
                break;
        }
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                Rect bounds = (Rect) this.target;
                // If the view is null or has no background, the Rect keeps the bounds left by the
                // previous call, or zeros on first use.
                if (view != null) {
                    Drawable background = view.getBackground();
                    if (background != null) {
                        background.copyBounds(bounds);
                    }
                }
                int bottom = bounds.bottom;
                // Example: background bounds with bottom 100 px and dpToPx(2) returning 4 give a
                // bottom of 104, so the outline reaches slightly below the background.
                bounds.bottom = ExtentionsKt.dpToPx(2) + bottom;
                float radius = (float) ExtentionsKt.dpToPx(32);
                // A null outline skips both setRoundRect and setAlpha, but the Rect has still been
                // changed above.
                if (outline != null) {
                    outline.setRoundRect(bounds, radius);
                }
                if (outline != null) {
                    outline.setAlpha(0.6f);
                }
                break;
            case 1:
                Rect bounds2 = (Rect) this.target;
                if (view != null) {
                    Drawable background2 = view.getBackground();
                    if (background2 != null) {
                        background2.copyBounds(bounds2);
                    }
                }
                int bottom2 = bounds2.bottom;
                bounds2.bottom = ExtentionsKt.dpToPx(2) + bottom2;
                float radius2 = (float) ExtentionsKt.dpToPx(32);
                if (outline != null) {
                    outline.setRoundRect(bounds2, radius2);
                }
                if (outline != null) {
                    outline.setAlpha(0.6f);
                }
                break;
            default:
                Chip chip = (Chip) this.target;
                com.google.android.material.chip.ChipDrawable chipDrawable = (com.google.android.material.chip.ChipDrawable) chip.getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                } else {
                    outline.setAlpha(0.0f);
                }
                break;
        }
    }


    /**
     * Chip-backed kind 2. The chip is stored as target and cast back to Chip in getOutline.
     */
    public WalletOutlineProvider(Chip chip) {
        this.kind = 2;
        this.target = chip;
    }
}
