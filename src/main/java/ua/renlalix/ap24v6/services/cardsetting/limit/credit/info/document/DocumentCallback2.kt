/*
 * Packs several untyped callbacks into one Function1 whose branch is picked by counter: 0 forwards
 * a credit-limit response to the view model's delete-all-photos handler, 3 routes a parking
 * archive result for a pushed notification, and any other value sets up a fragment transaction.
 * Fields f1 to f5 are cast to different types in each branch, so the caller must pass values of
 * the types that branch expects or invoke throws ClassCastException.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.PushParkingModel
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.ap24v6.services.parking.subs.model.ParkingSubsModel
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.Anim
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.FragmentRouter
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.ViewModelRouter2
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.navigation.navigateToFragmentDefaults

class DocumentCallback2(val f1: Any?,
         val f2: Any?,
         val f3: Any?,
         val f4: Any?,
         val f5: Any?,
         val counter: Int):Function1<Any?, Any?> {
   override fun invoke(`it`: Any?): Any? {
      return  when(counter){
         0->AdditionalDocumentViewModel.deleteAllPhotosOnResult((f1 as AdditionalDocumentViewModel),(f2 as PhotoDocumentAdapter),(f3 as  PhotoDocumentAdapter),(f4 as  PhotoDocumentAdapter),(f5 as  java.util.ArrayList<Any>),(`it` as CreditLimitResponse))
         3->{
            val archive = `it` as ParkingPaymentsArchive
            // The hourly parking whose parkingId is the pushed one.
            val data = archive.parkings?.firstOrNull { parking -> parking.parkingId == (f4 as PushParkingModel).parkingId }

            // A matching hourly parking is flagged as marked before its detail screen opens with
            // the request's config and a horizontal slide.
            if (data != null) {
               data.isMarked = true
               (f3 as BaseViewModel).getNavRouter2().navigateDefaults(ParkingNav.parking_archive_detail, data, null,(f2 as  ScreenRequest).config,SlideHorizontalAnim)
            } else {
               // With no matching parking, abonements are matched by comparing idAbonement as text
               // with f5; a null list or no match leaves idSub null.
               val idSub = archive.abonements?.firstOrNull { abonement ->
                  abonement.idAbonement.toString() == (f5 as  String)
               }?.idAbonement?.toString()

               when {
                  // For example, with f5 "42" and an abonement whose idAbonement is 42, idSub is
                  // "42" and the subscription screen opens with ParkingSubsModel("42"); a null or
                  // empty idSub falls back to the parking main fragment.
                  idSub.isNullOrEmpty().not() -> (f1 as ViewModelRouter2).navigateDefaults(ParkingNav.subs, ParkingSubsModel(idSub!!), null,(f2 as  ScreenRequest).config)
                  else ->(f1 as  ViewModelRouter2).navigateToFragmentDefaults(
                     ParkingMainFragment::class,
                     null,
                     (f2 as  ScreenRequest).config,
                     SlideHorizontalAnim)
               }
            }
            Unit
         }
         else->{
            val transaction = `it` as FragmentTransaction
            val anim = f1 as Anim?
            val config = f2 as Config?
            when {
               // Animations passed in by the caller win; the default slide is applied only when no
               // Anim is given and config is null or asks for the back stack, so a config without
               // back stack and without Anim gets no custom animation.
               anim != null -> {
                  transaction.setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
               }
               config == null || config.addToBackStack -> transaction.setCustomAnimations(
                  dynamic.components.R.anim.slide_right_open_enter,
                  dynamic.components.R.anim.slide_right_open_exit_no_alpha,
                  dynamic.components.R.anim.slide_right_close_enter,
                  dynamic.components.R.anim.slide_right_close_exit)
            }
            val containerId = (f3 as  FragmentRouter).containerId
            val fragment = (f4 as  Fragment)
            // Animations are set before replace because setCustomAnimations only affects
            // operations added after it in the same transaction.
            transaction.replace(containerId, fragment, (f5 as  String))

            when {
               // The back-stack entry is named by config.tag, or by the fragment's class name when
               // config or its tag is null.
               config == null || config.addToBackStack -> transaction.addToBackStack(config?.tag ?: fragment.javaClass.name)
            }
            Unit
         }
      }
   }
}
