package ua.renlalix.ap24v6;

import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge;
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraViewModel;
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsViewModel;
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutViewModel;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchViewModel;
import ua.renlalix.ap24v6.services.transfer.password_restore.NeedPasswordRestoreViewModel;

/** Consumer that hands the value and its handler to a view model chosen by selector. */
public final class ViewModelConsumer implements io.reactivex.functions.Consumer {
	public final int selector;
	/**
	 * Passed on unchanged to the selected target. This class never calls it directly.
	 */
	public final kotlin.jvm.functions.Function1 handler;

	public ViewModelConsumer(int i, kotlin.jvm.functions.Function1 function) {
		this.selector = i;
		this.handler = function;
	}

	@Override
	public final void accept(Object obj) {
		// Selectors 0 to 10 each have their own target. Any other value, negative ones included,
		// goes to the password-restore view model.
		switch (this.selector) {
			case 0:
				MainViewModel.acceptConsumerEvent(obj, this.handler);
				return;
			case 1:
				FlutterCardsBridge.invokeCallback(obj, this.handler);
				return;
			case 2:
				FacePayCameraViewModel.deliverToHandler(obj, this.handler);
				return;
			case 3:
				FacePaySettingsViewModel.applyMainThreadSuccess(obj, this.handler);
				return;
			case 4:
				FacePaySettingsViewModel.applyRunSuccessCallback(obj, this.handler);
				return;
			case 5:
				FacePaySettingsViewModel.applyRunErrorHandler(obj, this.handler);
				return;
			case 6:
				FacePaySettingsViewModel.applyRunSuccessHandler(obj, this.handler);
				return;
			case 7:
				DigitalCardsAboutViewModel.deliverToCallback(obj, this.handler);
				return;
			case 8:
				TrainTicketsSearchViewModel.notifyRequestResult(obj, this.handler);
				return;
			case 9:
				// Selectors 8, 9 and 10 each reach a different notify method of the same view
				// model, so renumbering changes which one runs.
				TrainTicketsSearchViewModel.notifyRequestSuccessC(obj, this.handler);
				return;
			case 10:
				TrainTicketsSearchViewModel.notifyRequestSuccessA(obj, this.handler);
				return;
			default:
				NeedPasswordRestoreViewModel.invokeConsumer(obj, this.handler);
				return;
		}
	}
}
