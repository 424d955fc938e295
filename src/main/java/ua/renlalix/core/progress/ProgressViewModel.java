/*
 * Maps progress dialog events to ProgressState values posted to a SingleLiveData: a message event
 * yields a plain message state, and an error event yields a message state flagged as error.
 */
package ua.renlalix.core.progress;

import kotlin.NoWhenBranchMatchedException;

import ua.renlalix.core.utils.SingleLiveData;

public final class ProgressViewModel {

  public final SingleLiveData stateLiveData;

  public ProgressViewModel()
  {
    new ProgressState();
    stateLiveData = new SingleLiveData<>();
  }

  public final void updateState(ProgressDialogEvent event)
  {
    ProgressState state;
    if ((event instanceof MessageEvent))
    {
      state = new ProgressState(((MessageEvent)event).message);
    }
    else
    {
      if (!(event instanceof ErrorEvent)) {
        // Any other event subtype throws.
        throw new NoWhenBranchMatchedException();
      }
      ErrorEvent errorEvent = (ErrorEvent)event;
      state = new ProgressState(errorEvent.message, true);
    }
    stateLiveData.postValue(state);
  }
}
