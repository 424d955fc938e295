/*
 * Computes card widths, heights and paddings from the screen width and the context's dimension
 * resources. The constructor records the display width in pixels and a width factor, then sets up
 * three lazy values through CardSizeLambda: a large margin, a small margin and a size class. LARGE
 * screens use the fixed CardDimens.cardWidthPx, and smaller ones use the screen width less a
 * margin on each side. Lazy values are computed once, on first use, so changing widthPx later does
 * not change a size class that was already read.
 */
package ua.renlalix.p24core.cards.ui;

import android.content.Context;

import kotlin.LazyKt;

import kotlin.Lazy;

import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.p24core.cards.utils.CardDimens;

public final class CardLayoutMetrics {
    public final Context context;
    public final float density;
    public int widthPx;
    public final Lazy horizontalMarginLarge;
    public final Lazy horizontalMarginSmall;
    public final Lazy sizeClass;

    public CardLayoutMetrics(Context context, int i) {
        int widthPixels = ExtentionsKt.getDisplayMetrics(context).widthPixels;
        // Bit 2 of the flags picks -1, which getSideInset treats as no inset; any other value,
        // including the 0 from the one-argument constructor, gives a factor of 0.9.
        float density = (i & 2) != 0 ? -1.0F : 0.9F;
        this.context = context;
        this.density = density;
        this.widthPx = widthPixels;
        this.horizontalMarginLarge = LazyKt.lazy(new CardSizeLambda(this, 0));
        this.horizontalMarginSmall = LazyKt.lazy(new CardSizeLambda(this, 1));
        this.sizeClass = LazyKt.lazy(new CardSizeLambda(this, 2));
    }

    public CardLayoutMetrics(Context context) {
        this(context, 0);
    }

    public final int getHorizontalMargin() {
        return ((Number) horizontalMarginLarge.getValue()).intValue();
    }

    public final CardSize createRatioSize(float ratio) {
        CardSizeClass size = getSizeClass();
        int width;
        switch (size) {
            case LARGE:
                width = CardDimens.cardWidthPx;
                break;
            default:
                int intValue = ((Number) horizontalMarginLarge.getValue()).intValue();
                // Example: widthPx 1080 with a 48 px large margin gives width 984; ratio 0.63 then
                // gives height 619, because the product is truncated.
                width = widthPx - intValue * 2;
                break;
        }
        return new CardSize(width, (int) (width * ratio));
    }

    public final CardSize createFixedHeightSize(int height) {
        CardSizeClass size = getSizeClass();
        int width;
        switch (size) {
            case LARGE:
                width = CardDimens.cardWidthPx;
                break;
            default:
                // Uses the small margin, unlike createRatioSize, so fixed-height cards come out
                // wider on non-LARGE screens.
                int intValue = ((Number) horizontalMarginSmall.getValue()).intValue();
                width = widthPx - intValue * 2;
                break;
        }
        return new CardSize(width, height);
    }

    public final int getContentWidth() {
        CardSizeClass size = getSizeClass();
        switch (size) {
            case LARGE:
                int width = CardDimens.cardWidthPx;
                int inset = getSideInset(width);
                // On LARGE screens this is the screen space left beside one card, less the
                // padding, plus the card's side inset.
                return widthPx - width - CardDimens.paddingPx + inset;
            default:
                int intValue = ((Number) horizontalMarginLarge.getValue()).intValue();
                // Example: widthPx 1080 and a 48 px margin give 96 + getSideInset(984) = 96 + 49 =
                // 145.
                return intValue + intValue + getSideInset(widthPx - intValue * 2);
        }
    }

    // A factor of -1 means no side inset.
    public final int getSideInset(int cardWidth) {
        float density = this.density;
        // With factor 0.9 the inset is 5% of the card width, truncated: a 1000 px card gives (0.1
        // × 1000) / 2 = 50.
        return density == -1.0F ? 0 : (int) (((1 - density) * cardWidth) / 2);
    }

    public final int getHalfPadding() {
        CardSizeClass size = getSizeClass();
        int total;
        switch (size) {
            case LARGE:
                int width = CardDimens.cardWidthPx;
                int inset = getSideInset(width);
                total = widthPx - width - CardDimens.paddingPx + inset;
                break;
            default:
                int intValue = ((Number) horizontalMarginSmall.getValue()).intValue();
                // Same sum as getContentWidth but with the small margin; integer division by 2
                // then drops 1 from an odd total.
                total = intValue + intValue + getSideInset(widthPx - intValue * 2);
                break;
        }
        return total / 2;
    }

    public final CardSizeClass getSizeClass() {
        return (CardSizeClass) sizeClass.getValue();
    }
}
