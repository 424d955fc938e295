package ua.renlalix.ap24v6.wallet.list;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import ua.renlalix.p24core.cards.utils.CardInputController;

public final class WalletSearchTouchListener implements android.view.View.OnTouchListener {

    public final int kind;
    public final Object payload;
    public final Object source;

    /**
     * The kind fixes the casts. Kind 0 takes EnvelopeAdapter and WalletEnvelopeViewHolder, kind 1
     * takes WalletCardAdapter and WalletItemViewHolder, and other kinds take TextInputLayout and
     * CardInputController.
     */
    public WalletSearchTouchListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.payload = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        switch (this.kind) {
            case 0:
                // Action 0 is ACTION_DOWN, so sorting starts as soon as the finger touches, not on
                // release.
                if (motionEvent.getAction() == 0) {
                    kotlin.jvm.functions.Function1 listener = ((EnvelopeAdapter) this.source).getSortListener();
                    if (listener != null) {
                        listener.invoke((WalletEnvelopeViewHolder) this.payload);
                    }
                }
                break;
            case 1:
                if (motionEvent.getAction() == 0) {
                    WalletCardAdapter walletCardAdapter = (WalletCardAdapter) this.source;
                    WalletItemViewHolder viewHolder = (WalletItemViewHolder) this.payload;
                    kotlin.jvm.functions.Function1 walletListCallback = walletCardAdapter.getWalletListener();
                    if (walletListCallback != null) {
                        walletListCallback.invoke(viewHolder);
                    }
                    break;
                }
                break;
            default:
                // Action 1 is ACTION_UP, so clearing happens on release.
                if (motionEvent.getAction() == 1) {
                    TextInputLayout inputLayout = (TextInputLayout) this.source;
                    TextView editText = inputLayout.getEditText();
                    Drawable[] compoundDrawables;
                    // Index 2 of the relative compound drawables is the end drawable.
                    Drawable drawable = editText != null && (compoundDrawables = editText.getCompoundDrawablesRelative()) != null
                            ? compoundDrawables[2] : null;
                    if (drawable != null) {
                        int drawableWidth = drawable.getBounds().width();
                        // A touch counts if it lands within the icon's width of the content end.
                        // For example, view width 400, end padding 16 and icon width 48 give 336.
                        int clearButtonStart = (view.getWidth() - view.getPaddingEnd()) - drawableWidth;
                        if (motionEvent.getX() >= clearButtonStart) {
                            CardInputController cardInputController = (CardInputController) this.payload;
                            // With iconShown, the caller's clearAction decides what happens.
                            // Otherwise the text is emptied, the error cleared and the input
                            // marked invalid here.
                            if (cardInputController.iconShown) {
                                kotlin.jvm.functions.Function0 clearAction = cardInputController.clearAction;
                                if (clearAction != null) {
                                    clearAction.invoke();
                                }
                            } else {
                                TextView currentText = inputLayout.getEditText();
                                if (currentText != null) {
                                    currentText.setText("");
                                }
                                cardInputController.clearError(cardInputController.layout);
                                cardInputController.isValid = false;
                            }
                            // Only an up event on the end icon is consumed. Every other touch, in
                            // every kind, returns false so default handling continues.
                            handled = true;
                        }
                    }
                }
                break;
        }
        return handled;
    }
}
