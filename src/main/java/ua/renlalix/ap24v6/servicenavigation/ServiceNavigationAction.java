/*
 * Runs one of three navigation actions, picked by kind, when invoked as a Kotlin no-argument
 * function, and returns Unit in every case. Kind 0 sends users with the special role to the invite
 * screen with a slide-from-top animation, and everyone else to the reg_pay.home route with the
 * request's JSON arguments. Kind 1 fires the payment-creation background event with those
 * arguments, but only when the request's host object is an AppCompatActivity. Any other kind opens
 * card sharing with the request's arguments and config.
 */
package ua.renlalix.ap24v6.servicenavigation;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.mlkit_vision_common.o4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent;
import ua.renlalix.ap24v6.services.transfer.P2p;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.core.navigation.Config;
import ua.renlalix.core.navigation.Navigation;
import ua.renlalix.core.navigation.ScreenRequest;
import ua.renlalix.core.navigation.SlideFromTopAnim;
import ua.renlalix.core.navigation.ViewModelRouter2;

public final class ServiceNavigationAction implements Function0<Unit> {
   /**
    * Selects the branch in invoke: 0, 1, or any other value for card sharing.
    */
   public final int kind;
   public final ScreenRequest navigator;

   public ServiceNavigationAction(ScreenRequest navigator, int kind) {
      this.kind = kind;
      this.navigator = navigator;
   }

   @Override
   public final Unit invoke() {
      switch (kind) {
         case 0:
            SessionData sessionData = SessionData.INSTANCE;
            if (sessionData.hasSpecialUserRole()) {
               ViewModelRouter2 viewModelRouter = navigator.createRouter();
               Navigation.navigateDefaults(
                       viewModelRouter,
                       HomeServicesList.invite_to_pb,
                       null,
                       null,
                       null,
                       SlideFromTopAnim.DEFAULT
               );
            } else {
               String args = navigator.getArgumentsJson();
               // A missing arguments JSON becomes an empty string, so the route always receives a
               // non-null argument.
               NavigationUtils.navigateTo(
                       navigator,
                       "reg_pay.home",
                       (args == null) ? "" : args
               );
            }
            break;
         case 1:
            BackgroundWorkEvent regPaymentsCreateEvent = BackgroundWorkEvent.regPaymentsCreateEvent;
            ScreenRequest request = navigator;
            String argumentsJson = request.getArgumentsJson();
            Object hostFragment = request.getFragmentManager();
            AppCompatActivity activity = null;
            // The object returned by getFragmentManager is used only if it is an
            // AppCompatActivity; otherwise activity stays null and no event is sent.
            if (hostFragment instanceof AppCompatActivity) {
               activity = (AppCompatActivity) hostFragment;
            }
            if (activity != null) {
               o4.a(regPaymentsCreateEvent, argumentsJson, activity);
            }
            break;
         default:
            ScreenRequest screenRequest = navigator;
            ViewModelRouter2 router = screenRequest.createRouter();
            P2p cardSharing = P2p.card_sharing;
            Config config = screenRequest.getConfig();
            // Unlike kind 0, this call passes the arguments JSON and the request's config, and no
            // animation.
            Navigation.navigateDefaults(
                    router,
                    cardSharing,
                    null,
                    screenRequest.getArgumentsJson(),
                    config
            );
            break;
      }
      return Unit.INSTANCE;
   }
}
