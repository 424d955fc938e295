// Stands in for an R8-merged lambda class: the lazy initializers fragments pass to lazy {}, one per kind.
package aws.smithy.kotlin.runtime.http.engine.okhttp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBaseViewModel;
import ua.renlalix.core.navigation.Navigation;

public final class f implements Function0<Object> {
    private final Object owner;
    private final int kind;

    public f(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Fragment fragment = (Fragment) owner;
        switch (kind) {
            case 21:
            case 22:
                // The credit-limit view model shared through the host activity
                return new ViewModelProvider(fragment.requireActivity()).get(CreditLimitBaseViewModel.class);
            default:
                // 11, 13, 15, 28: the input model the fragment was opened with
                Bundle args = fragment.getArguments();
                return args == null ? null : args.getSerializable(Navigation.DATA_KEY);
        }
    }
}
