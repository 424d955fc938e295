/*
 * Adapts one-argument Kotlin callbacks to static handlers of the archive view model. The integer
 * mode is chosen at construction. Mode 0 handles load-more errors, mode 1 configures error
 * handling, and any other mode processes a loaded archive page.
 */
package ua.renlalix.ap24v6.services.train.archive;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TrainTicketsArchiveCallback implements Function1 {
    public final int mode;
    public final TrainTicketsArchiveViewModel viewModel;

    public TrainTicketsArchiveCallback(
            final TrainTicketsArchiveViewModel viewModel,
            final int n) {
        this.mode = n;
        this.viewModel = viewModel;
    }


    @Override
    public final Object invoke(final Object o) {
        // The argument is cast according to the mode, so a caller passing the wrong type for its
        // mode gets a ClassCastException.
        switch (mode) {
            case 0:
                return TrainTicketsArchiveViewModel.handleLoadMoreError(viewModel, (Throwable) o);
            case 1:
                return TrainTicketsArchiveViewModel.handleAnyError(viewModel, (ErrorManagerBuilder) o);
            default:
                return TrainTicketsArchiveViewModel.handleArchivePage(viewModel, (TrainTicketsArchivePackBean) o);

        }
    }
}
