/*
 * Handles the result payload of a service request. It first cancels the pending timeout callback
 * and hides the progress dialog. Then, if the payload is a HashMap with a serviceId, it launches
 * the Flutter main screen with a route for that service and finishes the current activity.
 */
package ua.renlalix.ap24v6.servicenavigation;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.mlkit_vision_text_common.V;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24v6.main.ScreenRoute;
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher;
import ua.renlalix.core.progress.ProgressDialogController;
import com.tekartik.sqflite.c;

public final class ServiceResultConsumer implements Consumer {
   public final Handler timeoutHandler;
   public final c timeoutRunnable;
   public final ProgressDialogController progressController;
   public final AppCompatActivity activity;

   public ServiceResultConsumer(Handler handler, c runnable,
                                ProgressDialogController controller, AppCompatActivity activity) {
      this.timeoutHandler = handler;
      this.timeoutRunnable = runnable;
      this.progressController = controller;
      this.activity = activity;
   }

   @Override
   public final void accept(Object payload) {
      // Removing the timeout first keeps it from firing after a result has arrived; this step and
      // hiding the progress run even for payloads that are then ignored.
      timeoutHandler.removeCallbacks(timeoutRunnable);
      progressController.hideProgressDialog();

      // Any payload that is not a HashMap, including null, ends handling here with no navigation.
      Map map = (payload instanceof HashMap) ? (HashMap) payload : null;
      if (map == null) {
         return;
      }

      String serviceId;
      Object rawId = map.get("serviceId");
      // The serviceId may be of any type because toString is used; for example, a number 42
      // becomes "42".
      serviceId = (rawId != null) ? rawId.toString() : null;
      if (serviceId == null) {
         return;
      }

      Object rawDataValue = map.get("data");
      String data = (rawDataValue == null) ? null : V.a(rawDataValue);
      // Absent or unconvertible data falls back to an empty string, so the route is always built
      // with non-null data.
      if (data == null) {
         data = "";
      }

      ScreenRoute route = ScreenRoute.create(serviceId, data, null);

      Activity current = activity;
      FlutterLauncher.INSTANCE.startFlutterMain(current, route, 537100288);
      // Finishing right after the launch removes this activity from the back stack beneath the
      // Flutter screen.
      current.finish();
   }
}
