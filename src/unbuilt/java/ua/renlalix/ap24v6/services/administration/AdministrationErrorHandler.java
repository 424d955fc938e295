/*
 * Kotlin one-argument error callback for the administration view model. It passes the error and
 * the view model to the reset-network handler for kind 0, or to the change-server handler
 * otherwise, and returns that handler's result.
 */
package ua.renlalix.ap24v6.services.administration;

import kotlin.jvm.functions.Function1;

public final class AdministrationErrorHandler implements Function1 {
   public final int kind;
   public final AdministrationViewModel viewModel;

   public AdministrationErrorHandler(AdministrationViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object cause) {
      switch (kind) {
         case 0:
            // An argument that is not a Throwable throws ClassCastException here.
            return AdministrationViewModel.resetNetworkErrorHandler(viewModel, (Throwable) cause);
         default:
            return AdministrationViewModel.changeServerErrorHandler(viewModel, (Throwable) cause);
      }
   }
}
