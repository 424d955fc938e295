/*
 * Shared base for card limit screens: it holds the starting limit, the card being edited, and
 * one-shot events the UI observes. Subclasses send a limit change request and pass the returned
 * reference to startConfirm. startConfirm either reports success at once or runs a confirmation
 * flow whose callbacks toggle the progress indicator and publish a LimitChangeModel with the
 * outcome. Every event goes through emit, so callbacks arriving on a worker thread post their
 * values instead of setting them.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import ua.renlalix.ap24v6.services.cardsetting.confirm.CardSettingConfirm;
import ua.renlalix.ap24v6.services.cardsetting.confirm.CardSettingListener;
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.repositories.CardRepository;

public abstract class BaseLimitViewModel extends BaseP24ViewModel {
    /**
     * Null until onCreate finds the card or setCard is called; subclasses read it to build
     * requests.
     */
    protected CardModel card;

    /**
     * Carries the amount, dcc flag and outcome of each confirmation attempt.
     */
    private final SingleLiveEvent<LimitChangeModel> statusConfirm = new SingleLiveEvent<>();

    private final SingleLiveEvent<CardLimit> limitData = new SingleLiveEvent<>();

    private final SingleLiveEvent<Unit> statusSetLimit = new SingleLiveEvent<>();

    public BaseLimitViewModel(CardLimit limit) {
        super(false);
        // Published at once, so the initial limit is waiting when the screen first observes
        // limitData.
        emit(this.limitData, limit);
    }

    protected final CardModel getCard() {
        return this.card;
    }

    public final SingleLiveEvent<CardLimit> getLimitData() {
        return this.limitData;
    }

    public final SingleLiveEvent<LimitChangeModel> getStatusConfirm() {
        return this.statusConfirm;
    }

    public final SingleLiveEvent<Unit> getStatusSetLimit() {
        return this.statusSetLimit;
    }

    public void onCreate(String cardNum) {
        CardModel cardModel = CardRepository.CardRepositoryHolder.getInstance().findCard(cardNum);
        // An unknown card number leaves any card already held in place rather than clearing it.
        if (cardModel != null) {
            this.card = cardModel;
        }
    }

    protected final void setCard(CardModel cardModel) {
        this.card = cardModel;
    }

    public final void startConfirm(String ref, Double amount, Boolean dcc) {
        // An empty reference means no confirmation step is needed, so success is reported
        // directly; mask 8 sets the error argument to null.
        if (ref.length() == 0) {
            emit(this.statusConfirm, new LimitChangeModel(amount, dcc, true, null, 8, null));
        } else {
            // Progress is shown in onStartInit and hidden in the other result callbacks;
            // cancelling only hides it and publishes no status, so observers get no event for a
            // cancelled confirmation.
            CardSettingConfirm.CardSettingConfirmRequest.start(ref, new CardSettingListener() {
                @Override
                public void onCancel() {
                    emit(BaseLimitViewModel.this.getProgressData(), false);
                }

                @Override
                public void onError(NetworkError message) {
                    emit(BaseLimitViewModel.this.getProgressData(), false);
                    emit(BaseLimitViewModel.this.getStatusConfirm(), new LimitChangeModel(amount, dcc, false, message));
                }

                @Override
                public void onStartInit() {
                    emit(BaseLimitViewModel.this.getProgressData(), true);
                }

                @Override
                public Context onStopInit() {
                    // Delegates to the interface's default implementation.
                    return CardSettingListener.DefaultImpls.onStopInit(this);
                }

                @Override
                public void onSuccess(String dataJson) {
                    emit(BaseLimitViewModel.this.getProgressData(), false);
                    emit(BaseLimitViewModel.this.getStatusConfirm(), new LimitChangeModel(amount, dcc, true, null, 8, null));
                }

                @Override
                public void onTimeoutError() {
                    emit(BaseLimitViewModel.this.getProgressData(), false);
                    // A timeout is reported as a failure with no error object, unlike onError,
                    // which passes on the one it received.
                    emit(BaseLimitViewModel.this.getStatusConfirm(), new LimitChangeModel(amount, dcc, false, null, 8, null));
                }
            });
        }
    }

    /** Sets value at once on the main thread, posts it from any other. */
    protected static <T> void emit(MutableLiveData<T> data, T value) {
        // setValue may only run on the main thread; postValue delivers later, so a value emitted
        // from a worker can arrive after one set directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
