package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.core.base.BaseFragment;

/**
 * Opens the system image picker from a fragment (the credit-limit document and auto screens grant
 * it after the storage permission). The merged class also had a train-info retry (its other
 * constructor); nothing created that one, and TrainSeatChooseViewModel keeps its retry as its own
 * lastRepeatAction, so only the picker stays.
 */
public final class PickImageAction implements Function0 {
    public final BaseFragment<?> target;
    public final int code;
    public final Function0<?> extra;

    /**
     * code is the request code the fragment's result handler receives; extra is the fallback to
     * run when no app handles ACTION_PICK.
     */
    public PickImageAction(BaseFragment<?> baseFragment, int i, Function0<?> function0) {
        this.target = baseFragment;
        this.code = i;
        this.extra = function0;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            this.target.startActivityForResult(intent, this.code);
        } catch (ActivityNotFoundException unused) {
            this.extra.invoke();
        }
        return Unit.INSTANCE;
    }
}
