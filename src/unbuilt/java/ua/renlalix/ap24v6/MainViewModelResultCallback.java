/*
 * Routes an activity result, cast to AuthError, to a static MainViewModel method: selector 0 calls
 * showNoOfferAlert and any other value calls redirectToMainScreenWith.
 */
package ua.renlalix.ap24v6;

import ua.renlalix.p24core.auth.AuthError;

public final class MainViewModelResultCallback implements androidx.activity.result.ActivityResultCallback {
	public final int selector;
	public final MainViewModel viewModel;

	public MainViewModelResultCallback(MainViewModel mainViewModel, int i) {
		this.selector = i;
		this.viewModel = mainViewModel;
	}

	@Override
	public final void onActivityResult(Object obj) {
		switch (this.selector) {
			case 0:
				// A result that is not an AuthError throws ClassCastException; a null result
				// passes the cast.
				MainViewModel.showNoOfferAlert(this.viewModel, (AuthError) obj);
				return;
			default:
				MainViewModel.redirectToMainScreenWith(this.viewModel, (AuthError) obj);
				return;
		}
	}
}
