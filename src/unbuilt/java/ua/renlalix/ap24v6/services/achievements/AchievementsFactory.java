/*
 * Supplies values for an achievements fragment as a Kotlin no-argument function. Kind 0 returns
 * the response bean from the fragment's input model. Any other kind builds an
 * AchievementsViewModel from the value held in the fragment's viewModelLazy.
 */
package ua.renlalix.ap24v6.services.achievements;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean;

public final class AchievementsFactory implements Function0 {
   public final int kind;
   public final AchievementsFragment fragment;

   public AchievementsFactory(AchievementsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            KProperty[] properties = AchievementsFragment.propertyDelegates;
            return fragment.getInputModel().getAchievementResponseBean();
         default:
            KProperty[] delegates = AchievementsFragment.propertyDelegates;
            // The value read from viewModelLazy must be an AchievementResponseBean, or the cast
            // throws ClassCastException.
            return new AchievementsViewModel((AchievementResponseBean) fragment.viewModelLazy.getValue());
      }
   }
}
