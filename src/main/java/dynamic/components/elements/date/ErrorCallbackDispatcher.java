/*
 * Turns the no-argument OnError callback into one of five static presenter notifications, chosen
 * by the kind fixed at construction, so one class can serve as several error callbacks.
 */
package dynamic.components.elements.date;

public final class ErrorCallbackDispatcher implements OnError {
    public final int kind;
    public final DateComponentPresenterImpl presenter;

    public ErrorCallbackDispatcher(DateComponentPresenterImpl dateComponentPresenterImpl, int i) {
        this.kind = i;
        this.presenter = dateComponentPresenterImpl;
    }

    @Override
    public final void onError() {
        // 0 clears the error, 1 reports a date before the minimum, 2 one after the maximum, 3 an
        // excluded weekday; 4 and any other value report excluded days.
        switch (this.kind) {
            case 0:
                DateComponentPresenterImpl.clearError(this.presenter);
                return;
            case 1:
                DateComponentPresenterImpl.notifyDateBeforeMin(this.presenter);
                return;
            case 2:
                DateComponentPresenterImpl.notifyDateAfterMax(this.presenter);
                return;
            case 3:
                DateComponentPresenterImpl.notifyInExcludedWeekDays(this.presenter);
                return;
            default:
                DateComponentPresenterImpl.notifyInExcludedDays(this.presenter);
                return;
        }
    }
}
