package ua.renlalix.ap24;

import android.app.Application;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.ExceptionReporter;

/**
 * Installs the app's own exception parser when the default uncaught-exception handler is an
 * ExceptionReporter.
 */
public class ApplicationIAPI extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The tracker gets the application context first; the handler check below only acts if the
		// default handler is already an ExceptionReporter.
		EasyTracker.getInstance().setContext(this);

		// Get the default UncaughtExceptionHandler.
		Thread.UncaughtExceptionHandler currentHandler = Thread
				.getDefaultUncaughtExceptionHandler();

		// If the default handler is an ExceptionReporter, give it our own
		// exception parser for the reports sent to Google Analytics.
		if (currentHandler instanceof ExceptionReporter) {
			((ExceptionReporter) currentHandler)
					.setExceptionParser(new AppExceptionParser());
		}

	}

}
