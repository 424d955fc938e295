/*
 * Reads a CardListFragment's arguments and view model to supply three values selected by kind.
 * These are an optional CardItemData, the view model to use, and a hook that links that view model
 * to the shared card sync. Missing arguments are tolerated, and each read falls back to null.
 */
package ua.renlalix.p24core.cards.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner;
import ua.renlalix.p24core.cards.CardItemData;
import ua.renlalix.p24core.cards.FilterConfig;
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder;

public final class CheckCardArgsLambda implements Function0 {
    public final int kind;
    public final CardListFragment fragment;

    public CheckCardArgsLambda(CardListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Bundle arguments = this.fragment.getArguments();
                Serializable serializable = null;
                Serializable serializable2 = arguments != null ? arguments.getSerializable("analytic tag") : null;
                if (serializable2 instanceof CardItemData) {
                    // Any other stored type, or no arguments at all, yields null rather than an
                    // exception.
                    serializable = (CardItemData) serializable2;
                }
                return serializable;
            case 1:
                Fragment host = this.fragment;
                Bundle arguments1 = host.getArguments();
                // Casts directly, so a value of another type under "filters args" or "cards"
                // throws ClassCastException.
                FilterConfig filters = (FilterConfig) (arguments1 != null ? arguments1.getSerializable("filters args") : null);
                Bundle arguments2 = host.getArguments();
                ArrayList cards = (ArrayList) (arguments2 != null ? arguments2.getSerializable("cards") : null);
                // A supplied card list wins: the static model shows exactly those cards and the
                // filters are ignored. Otherwise the filters, possibly null, drive a
                // CheckCardViewModel.
                return cards != null ? new StaticCheckCardViewModel(cards) : new CheckCardViewModel(filters);
            default:
                CardListFragment cardListFragment = this.fragment;
                BaseCheckCardViewModel viewModel = cardListFragment.getViewModel();
                // Only view models that own a restore-session launcher are attached; others are
                // left alone, and the call still returns Unit.
                if (viewModel instanceof RestoreSessionLauncherOwner) {
                    CardsSyncBaseHolder.getCardsSyncBase().attachRestoreLauncher((RestoreSessionLauncherOwner) viewModel);
                }
                return Unit.INSTANCE;
        }
    }
}
