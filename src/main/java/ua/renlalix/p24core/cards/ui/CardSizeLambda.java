/*
 * Supplies the three lazy values of a CardLayoutMetrics by kind. Kind 0 reads the standard
 * horizontal card margin and kind 1 the extra-small one, both in pixels from resources. Any other
 * kind picks a CardSizeClass from the width.
 */
package ua.renlalix.p24core.cards.ui;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.ExtentionsKt;

public final class CardSizeLambda implements Function0 {
    public final int kind;
    public final CardLayoutMetrics layoutMetrics;

    public CardSizeLambda(CardLayoutMetrics layoutMetrics, int kind) {
        this.kind = kind;
        this.layoutMetrics = layoutMetrics;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return layoutMetrics.context.getResources().getDimensionPixelSize(R.dimen.cards_margin_horizontal);
            case 1:
                return layoutMetrics.context.getResources().getDimensionPixelSize(R.dimen.cards_margin_horizontal_xSmall);
            default:
                int pxToDp = ExtentionsKt.getPxToDp(layoutMetrics.widthPx);
                // Thresholds apply to the width after getPxToDp: 420 or more is LARGE and below
                // 375 is DEFAULT, so 375 to 419 is MEDIUM; for example, 411 gives MEDIUM and 360
                // gives DEFAULT.
                return pxToDp >= 420 ? CardSizeClass.LARGE : pxToDp < 375 ? CardSizeClass.DEFAULT : CardSizeClass.MEDIUM;
        }
    }
}
