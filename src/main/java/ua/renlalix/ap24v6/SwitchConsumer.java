/*
 * Adapts one stored target to RxJava's Consumer: accept casts the target to the type tied to the
 * selector, calls its invoke with the received value, and returns. The target is fixed at
 * construction; the selector only decides which type it is treated as. The caller has to pair
 * them, because nothing here checks that they match.
 */
package ua.renlalix.ap24v6;


/** Consumer that forwards the value to a target chosen by selector. */
public final class SwitchConsumer implements io.reactivex.functions.Consumer {
	public final int selector;
	/**
	 * Must be an instance of the type cast for this selector, or accept throws ClassCastException;
	 * for example selector 8 needs a FunctionDispatcher and selector 19 a PushTokenSyncCallback.
	 */
	public final Object target;

	public SwitchConsumer(Object target, int selector) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final void accept(Object obj) {
		// The received value is passed on as is, without a null check or conversion.
		Object callback = this.target;
		App app;
		// A selector without a case of its own does nothing.
		switch (this.selector) {
			case 0:
    app = App.instance;
				((co.lordaria.flutter_contacts.crud.utils.h) callback).invoke(obj);
				return;
			case 1:
    app = App.instance;
				((co.lordaria.flutter_contacts.crud.utils.h) callback).invoke(obj);
				return;
			case 2:
    app = App.instance;
				((AppEventHandler) callback).invoke(obj);
				return;
			case 3:
    app = App.instance;
				((co.lordaria.flutter_contacts.crud.utils.h) callback).invoke(obj);
				return;
			case 4:
    app = App.instance;
				((AppEventHandler) callback).invoke(obj);
				return;
			case 5:
    app = App.instance;
				((co.lordaria.flutter_contacts.crud.utils.h) callback).invoke(obj);
				return;
			// Selectors 6 and 7 have no case, like 21 below and any value under 0 or over 23, so
			// values sent with them are dropped without an error.
			case 8:
				((FunctionDispatcher) callback).invoke(obj);
				return;
			case 9:
				((co.lordaria.flutter_contacts.crud.models.properties.a) callback).invoke(obj);
				return;
			case 10:
				((ua.renlalix.ap24v6.actualization.StatusHandler) callback).invoke(obj);
				return;
			case 11:
				((co.lordaria.flutter_contacts.crud.models.properties.a) callback).invoke(obj);
				return;
			case 12:
				((ua.renlalix.ap24v6.actualization.StatusHandler) callback).invoke(obj);
				return;
			case 13:
				((co.lordaria.flutter_contacts.crud.models.properties.a) callback).invoke(obj);
				return;
			case 14:
				((aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b) callback).invoke(obj);
				return;
			case 15:
				((unnamed.LambdaDispatcher) callback).invoke(obj);
				return;
			case 16:
				((aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b) callback).invoke(obj);
				return;
			case 17:
				((unnamed.LambdaDispatcher) callback).invoke(obj);
				return;
			case 18:
				((dynamic.components.elements.phone.PhoneActionFunction) callback).invoke(obj);
				return;
			case 19:
				((ua.renlalix.ap24v6.channels.push.PushTokenSyncCallback) callback).invoke(obj);
				return;
			case 20:
				((ua.renlalix.ap24v6.channels.push.PushTokenSyncCallback) callback).invoke(obj);
				return;
			case 22:
				((aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b) callback).invoke(obj);
				return;
			case 23:
				((co.lordaria.flutter_contacts.crud.models.properties.a) callback).invoke(obj);
				return;
		}
	}
}
