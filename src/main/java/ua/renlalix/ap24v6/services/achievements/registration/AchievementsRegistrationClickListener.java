/*
 * Click listener for the achievements registration fragment. Kind 0 forwards the click to the
 * fragment's view model as a registration request; any other kind calls goBack on the object that
 * X3.b returns for the fragment.
 */
package ua.renlalix.ap24v6.services.achievements.registration;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;


import ua.renlalix.core.base.BaseFragment;

public final class AchievementsRegistrationClickListener implements View.OnClickListener {
   public final int kind;
   public final AchievementsRegistrationFragment fragment;

   public AchievementsRegistrationClickListener(AchievementsRegistrationFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      BaseFragment baseFragment = this.fragment;
      switch (kind) {
         case 0:
            // The cast requires the fragment's view model to be an
            // AchievementsRegistrationViewModel; any other type throws ClassCastException.
            AchievementsRegistrationViewModel viewModel = (AchievementsRegistrationViewModel) baseFragment.getViewModel();
            viewModel.onRegistrationClicked();
            break;
         default:
            X3.b(baseFragment).goBack();
      }
   }
}
