/*
 * One click listener class serves several buttons of the train start screen, and each instance
 * gets its action code at construction. Codes 0 to 4 forward to view model handlers: continue, go
 * to services, and three retry variants for server, connection and session failures. Code 5 swaps
 * the from and to station texts around the view model's swap call. Any other code reports an
 * autocomplete click.
 */
package ua.renlalix.ap24v6.services.train.start;

import android.view.View;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;


import ua.renlalix.ap24v6.databinding.TrainStartFragmentBinding;

public final class StartClickListener implements View.OnClickListener {
    // Selects which click action of the fragment this listener performs.
    public final int action;
    public final TrainStartFragment fragment;

    public StartClickListener(TrainStartFragment trainStartFragment, int i) {
        this.action = i;
        this.fragment = trainStartFragment;
    }

    @Override
    public final void onClick(View view) {
        TrainStartFragment trainStartFragment = this.fragment;
        switch (this.action) {
            case 0:
                trainStartFragment.getViewModel().onContinueButtonClick();
                break;
            case 1:
                trainStartFragment.getViewModel().onGoToServicesClick();
                break;
            case 2:
                trainStartFragment.getViewModel().onTryAgainWhenServerNotRespondingClick();
                break;
            case 3:
                trainStartFragment.getViewModel().onTryAgainWhenNoInternetClick();
                break;
            case 4:
                trainStartFragment.getViewModel().onTryAgainWhenSessionExpired();
                break;
            case 5:
                // The binding is fetched again before each access and may be null; a null binding
                // skips only that one read or write.
                TrainStartFragmentBinding binding = trainStartFragment.getBinding();
                // Both texts are captured before onSwapDirectionsClick so the old values can be
                // written back crosswise afterwards. Each one stays null when its binding or view
                // is absent.
                String toSearchText = null;
                AutoCompleteComponentViewImpl autoCompleteFrom = binding != null ? binding.autoCompleteFrom : null;
                String fromSearchText = autoCompleteFrom != null ? autoCompleteFrom.getSearchText() : null;
                TrainStartFragmentBinding binding2 = trainStartFragment.getBinding();
                if (binding2 != null) {
                    AutoCompleteComponentViewImpl autoCompleteTo = binding2.autoCompleteTo;
                    if (autoCompleteTo != null) {
                        toSearchText = autoCompleteTo.getSearchText();
                    }
                }
                String str = toSearchText;
                trainStartFragment.getViewModel().onSwapDirectionsClick();
                TrainStartFragmentBinding binding3 = trainStartFragment.getBinding();
                if (binding3 != null) {
                    AutoCompleteComponentViewImpl autoCompleteFrom2 = binding3.autoCompleteFrom;
                    if (autoCompleteFrom2 != null) {
                        autoCompleteFrom2.setSearchText(str, false);
                    }
                }
                TrainStartFragmentBinding binding4 = trainStartFragment.getBinding();
                if (binding4 != null) {
                    AutoCompleteComponentViewImpl autoCompleteTo2 = binding4.autoCompleteTo;
                    if (autoCompleteTo2 != null) {
                        // Example: with from "A" and to "B", the from field receives "B" and the
                        // to field receives "A".
                        autoCompleteTo2.setSearchText(fromSearchText, false);
                    }
                }
                break;
            // Every code outside 0 to 5, negatives included, reports an autocomplete click.
            default:
                trainStartFragment.getViewModel().onAutoCompleteClicked();
                break;
        }
    }
}
