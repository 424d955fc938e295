/*
 * Bridges Flutter to AppLocaleManager: a method channel answers language queries and changes, and
 * an event channel carries appLanguageChanged events. Attaching builds both channels and the
 * manager, whose callback forwards each resolved language to eventSink; detaching clears the call
 * handler and unregisters the manager's receiver.
 */
package ua.renlalix.app_locale_switcher

import android.content.Context
import android.os.Build
import android.os.Handler

import dynamic.components.elements.edittext.DispatchRunnable

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import ua.renlalix.app_locale_switcher.methods.GetAppLanguageMethod
import ua.renlalix.app_locale_switcher.methods.IsPerAppLocaleSupportedMethod
import ua.renlalix.app_locale_switcher.methods.SetLocaleArgs

class AppLocalePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

	lateinit var channel: MethodChannel

	lateinit var applicationContext: Context

	lateinit var eventChannel: EventChannel

	var eventSink: EventChannel.EventSink? = null

	lateinit var appLocaleManager: AppLocaleManager

	override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

		applicationContext = flutterPluginBinding.applicationContext

		channel =
			MethodChannel(
				flutterPluginBinding.binaryMessenger,
				"app_locale_switcher"
			)

		channel.setMethodCallHandler(this)

		eventChannel =
			EventChannel(
				flutterPluginBinding.binaryMessenger,
				"app_locale_switcher_events"
			)

		appLocaleManager =
			AppLocaleManager(
				applicationContext,
				::onAppLanguageChanged
			)

		eventChannel.setStreamHandler(
			LocaleStreamHandler(this)
		)
	}

	override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

		channel.setMethodCallHandler(null)

		appLocaleManager.appContext.unregisterReceiver(appLocaleManager)
	}

	override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

		try {

		// Building SetLocaleArgs sits inside the try, so anything it throws is reported as an
		// error too.
		val parsedCall: Any? = when (call.method) {

			"changeAppLanguage" ->
				SetLocaleArgs(call)

			"getAppLanguage" ->
				GetAppLanguageMethod()

			"isPerAppLocaleSupported" ->
				IsPerAppLocaleSupportedMethod()

			else -> null
		}

			when (parsedCall) {

				is IsPerAppLocaleSupportedMethod -> {

					result.success(
						Build.VERSION.SDK_INT >=
								Build.VERSION_CODES.TIRAMISU
					)
				}

				is SetLocaleArgs -> {

					changeAppLanguage(
						parsedCall,
						result
					)
				}

				is GetAppLanguageMethod -> {

					// Returns the stored language, or "uk" when nothing has been stored yet.
					result.success(
						appLocaleManager.preferences.getString("app_language", null)
							?: appLocaleManager.defaultLanguage
					)
				}

				else -> {

					result.notImplemented()
				}
			}

		} catch (e: Throwable) {

			// Any throwable reaches Dart as an error whose code is the exception class name, with
			// the stack trace as details.
			result.error(
				e.javaClass.name,
				e.message,
				e.stackTraceToString()
			)
		}
	}

	fun changeAppLanguage(
		call: SetLocaleArgs,
		result: MethodChannel.Result
	) {

		val languageCode = call.languageCode

		// Marking the choice first makes resolution below Android 13 keep this language over the
		// system locales.
		appLocaleManager.isUserChoice = true

		appLocaleManager.appLanguage = languageCode

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

			// The runnable is queued on the main looper, not run inline, so it may run after the
			// result below is sent.
			Handler(appLocaleManager.appContext.mainLooper).post(
				DispatchRunnable(languageCode, 26, appLocaleManager)
			)
		}

		// Because appLanguage is already stored, a later broadcast resolving to the same code will
		// not notify again.
		appLocaleManager.languageListener(
			languageCode
		)

		result.success(null)
	}

	private fun onAppLanguageChanged(lang: String) {

		// Events are dropped while eventSink is null.
		eventSink?.success(
			mapOf(
				"event" to "appLanguageChanged",
				"data" to lang
			)
		)
	}
}
