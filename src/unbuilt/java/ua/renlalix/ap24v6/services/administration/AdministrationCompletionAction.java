/*
 * RxJava completion action for the administration view model: kind 0 runs the reset-network
 * completion step, and any other kind runs the change-server one, each through a static helper
 * that receives the view model.
 */
package ua.renlalix.ap24v6.services.administration;

import io.reactivex.functions.Action;

public final class AdministrationCompletionAction implements Action {
   public final int kind;
   public final AdministrationViewModel viewModel;

   public AdministrationCompletionAction(AdministrationViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            AdministrationViewModel.resetNetworkAction(this.viewModel);
            break;
         default:
            AdministrationViewModel.changeServerAction(this.viewModel);
      }
   }
}
