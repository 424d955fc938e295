/*
 * Adapts MainViewModel actions to a Kotlin Function1: invoke casts its argument as the selector
 * requires and hands it, with the stored view model, to one static method, returning that method's
 * result.
 */
package ua.renlalix.ap24v6;

import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel;
import ua.renlalix.p24core.sessiondata.AuthLevel;

public final class MainViewModelFunction implements kotlin.jvm.functions.Function1 {
	public final int selector;
	public final MainViewModel viewModel;

	public MainViewModelFunction(MainViewModel mainViewModel, int i) {
		this.selector = i;
		this.viewModel = mainViewModel;
	}

	@Override
	public final Object invoke(Object obj) {
		// Selectors 0 and 1 expect an AuthLevel, and selector 2 expects a kotlin.Unit. A value of
		// another type throws ClassCastException.
		switch (this.selector) {
			case 0:
				return MainViewModel.getActualMallList(this.viewModel, (AuthLevel) obj);
			case 1:
				return MainViewModel.getViewModel(this.viewModel, (AuthLevel) obj);
			case 2:
				return MainViewModel.startGetNews(this.viewModel, (kotlin.Unit) obj);
			case 3:
				// Selector 3 unboxes a Boolean, so a null value throws NullPointerException and a
				// value of another type throws ClassCastException.
				boolean booleanValue = ((Boolean) obj).booleanValue();
				return MainViewModel.handleBooleanResult(this.viewModel, booleanValue);
			default:
				return ((SettingsCardViewModel.Companion) null).showOperationError(this.viewModel, (Throwable) obj);
		}
	}
}
