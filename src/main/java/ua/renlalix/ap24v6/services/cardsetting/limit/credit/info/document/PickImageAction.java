package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel;
import ua.renlalix.core.base.BaseFragment;

/**
 * Two uses, chosen by actionId. 0 opens the system image picker from a fragment, and 1 retries
 * loading train info. The meanings of target, code and extra depend on the id.
 */
public final class PickImageAction implements Function0 {
    public final int actionId;
    public final Object target;
    public final int code;
    public final Object extra;

    /**
     * Always selects case 1. Here extra is the String passed to the retry and code is its int
     * argument.
     */
    public PickImageAction(TrainSeatChooseViewModel trainSeatChooseViewModel, String str, int i) {
        this.actionId = 1;
        this.target = trainSeatChooseViewModel;
        this.extra = str;
        this.code = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.actionId;
        int i2 = this.code;
        switch (i) {
            case 0:
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                BaseFragment baseFragment = (BaseFragment) this.target;
                // If no app handles ACTION_PICK, the ActivityNotFoundException is caught and the
                // fallback held in extra runs instead. code is the request code the fragment's
                // result handler receives.
                try {
                    baseFragment.startActivityForResult(intent, i2);
                } catch (ActivityNotFoundException unused) {
                    ((Function0) this.extra).invoke();
                }
                return unit;
            default:
                return TrainSeatChooseViewModel.onRetryLoadTrainInfo((TrainSeatChooseViewModel) this.target, (String) this.extra, i2);
        }
    }

    /**
     * Always selects case 0, with extra holding the fallback to run when no picker exists.
     */
    public PickImageAction(BaseFragment baseFragment, int i, Function0 function0) {
        this.actionId = 0;
        this.target = baseFragment;
        this.code = i;
        this.extra = function0;
    }
}
