/*
 * Card state for the CVV input. Its target height comes from measureHeight, given its card size
 * and itself. Completing it runs the base completion first, then passes the view pager to z0.a.
 */
package ua.renlalix.p24core.cards.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.mlkit_vision_text_common.z0;

import ua.renlalix.p24core.cards.ui.CardSize;

/**
 * Состояние карточки для поля ввода CVV/CVC.
 */
public final class CvvCardField extends CardState {

    public CvvCardField(ViewPager viewPager, View cardLayout, CardSize cardSize) {
        super(viewPager, cardLayout, cardSize);
    }

    @Override
    public final int getTargetHeight() {
        return measureHeight(getCardSize(), this);
    }

    @Override
    public final void complete() {
        super.complete();
        z0.a(getViewPager());
    }

    @Override
    public final String toString() {
        return "CVV CARD";
    }
}
