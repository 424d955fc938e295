package ua.renlalix.ap24v6.repositories;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksDao;
import ua.renlalix.tapandpay.Environment;
import ua.renlalix.tapandpay.GoogleTapAndPay;

/**
 * Field types depend on kind. Kind 0 uses a ServiceLinksRepository, a link list and a List to
 * notify. Other kinds use GoogleTapAndPay, an Environment and a CompletableEmitter, together with the
 * received Pair.
 */
public final class TemplateSaveConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object updatedList;
    public final Object updateType;

    public TemplateSaveConsumer(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.updatedList = obj2;
        this.updateType = obj3;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                ServiceLinksDao dao = ((ServiceLinksRepository) this.owner).getDao();
                ArrayList links = (ArrayList) this.updatedList;
                ServiceLinksRepository.updatePositions(links);
                dao.replaceAll(links);
                // Runs only after replaceAll returns, so it is skipped if the write throws.
                ServiceLinksRepository.notifyPaymentCategory((List) this.updateType);
                return;
            default:
                Pair pair = (Pair) obj;
                GoogleTapAndPay.runUpdateCardsFromPair((GoogleTapAndPay) this.owner, (Environment) this.updatedList, (io.reactivex.CompletableEmitter) this.updateType, pair);
                return;
        }
    }
}
