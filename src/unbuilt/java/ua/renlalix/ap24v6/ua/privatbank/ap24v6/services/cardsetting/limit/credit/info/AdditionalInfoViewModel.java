/*
 * Drives the additional info step of a credit limit change: it shows the personal info items
 * carried by the change result and can open the work data step. Saving maps each item to an id and
 * value pair and sends them with the result's id through the repository. It then navigates to the
 * step CreditLimitNavigation derives from the response. With bit 1 set, the default-argument
 * constructor supplies a remote repository.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponce;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitChangeResult;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitNavigation;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoRequest;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoRequestItem;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.navigation.NavigationSupport;

public final class AdditionalInfoViewModel extends BaseViewModel {
    /**
     * Seeded from the result in the constructor; savePersonalAndWorkInfo reads whatever list it
     * holds at save time.
     */
    private final MutableLiveData<ArrayList<AdditionalInfoItem>> personalInfoData;
    private final CreditLimitChangeResult result;
    private final CreditLimitRepository repository;

    public AdditionalInfoViewModel(CreditLimitRepository repository, CreditLimitChangeResult result) {
        super(false, 1, null);
        this.repository = repository;
        this.result = result;
        this.personalInfoData = new MutableLiveData<>();
        // setValue requires the main thread, so the view model must be built there.
        this.personalInfoData.setValue(this.result.getPersonalInfo());
    }

    // Substitutes defaults for the arguments whose bits are set in mask.
    public AdditionalInfoViewModel(CreditLimitRepository repository, CreditLimitChangeResult result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the repository with a new CreditLimitRemoteRepository, while the result
        // is always used as given.
        this((mask & 1) != 0 ? new CreditLimitRemoteRepository(null, 1, null) : repository, result);
    }

    public final MutableLiveData<ArrayList<AdditionalInfoItem>> getPersonalInfoData() {
        return this.personalInfoData;
    }

    public final CreditLimitChangeResult getResult() {
        return this.result;
    }

    public final void openWorkData() {
        // Passes the whole change result on, so the work data step receives the same id and data.
        NavigationSupport.from(this).navigateTo(new CreditLimitNavigation().toWorkData(this.result));
    }

    public final void savePersonalAndWorkInfo() {
        List<AdditionalInfoRequestItem> items = new ArrayList<>();
        // If no list is held, items stays empty and the request is still sent with just the result
        // id.
        Iterable<AdditionalInfoItem> iterable = (ArrayList<AdditionalInfoItem>) this.personalInfoData.getValue();
        if (iterable != null) {
            for (AdditionalInfoItem additionalInfoItem : iterable) {
                // Only id and value are kept, in list order.
                items.add(new AdditionalInfoRequestItem(additionalInfoItem.getId(), additionalInfoItem.getValue()));
            }
        }
        // Navigation happens only once the request returns a response.
        startRequest(this.repository.saveAdditionalInfo(new AdditionalInfoRequest(items, this.result.getId())), new Function1<AdditionalInfoResponce, Unit>() {
            @Override
            public Unit invoke(AdditionalInfoResponce responce) {
                NavigationSupport.from(AdditionalInfoViewModel.this).navigateTo(new CreditLimitNavigation().toNextStep(responce));
                return Unit.INSTANCE;
            }
        });
    }
}
