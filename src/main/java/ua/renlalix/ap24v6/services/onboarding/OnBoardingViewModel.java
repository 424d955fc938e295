/*
 * Supplies the onboarding entries as LiveData for the activity to observe. The constructor builds
 * a fixed list of six entries and stores it before any observer attaches. The activity still
 * receives it, because LiveData delivers its current value to a new observer.
 */
package ua.renlalix.ap24v6.services.onboarding;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class OnBoardingViewModel extends BaseP24ViewModel {
   private final MutableLiveData<List<OnboardingEntry>> onBoardingListLiveData = new MutableLiveData<>();

   public OnBoardingViewModel() {
      super(false);
      // setValue must run on the main thread, which holds when the framework creates the view
      // model for the activity.
      onBoardingListLiveData.setValue(createOnBoardingList());
   }

   public final MutableLiveData<List<OnboardingEntry>> getOnBoardingListLiveData() {
      return onBoardingListLiveData;
   }

   /**
    * List order is page order. The first path must match the animation the activity plays in
    * onCreate, and the six entries produce six pages and six dots.
    */
   private final List<OnboardingEntry> createOnBoardingList() {
      List<OnboardingEntry> list = new ArrayList<>();
      list.add(new OnboardingEntry("on_boarding/hands.zip", R.string.open_to_everyone, R.string.pay_with_your_bank_card_without_registration));
      list.add(new OnboardingEntry("on_boarding/transfer.zip", R.string.transfer_to_card, R.string.transfer_funds_to_mastercard_and_visa));
      list.add(new OnboardingEntry("on_boarding/mobipay.zip", R.string.refilling_the_phone_account, R.string.support_phone_numbers));
      list.add(new OnboardingEntry("on_boarding/utilities.zip", R.string.utilities, R.string.debt_tracking));
      list.add(new OnboardingEntry("on_boarding/qr.zip", R.string.qr_title, R.string.qr_description));
      list.add(new OnboardingEntry("on_boarding/insurance.zip", R.string.insurance_title, R.string.insurance_description));
      return list;
   }
}
