/*
 * RxJava Action bundling four deferred steps, each chosen by switchId, with receiver and argument
 * cast to the types that branch needs. Cases 0 and 1 deliver a confirm result or event to a
 * ConfirmFlowFactory callback. Case 2 stores service links, and the default branch runs a captcha
 * confirm step with a String.
 */
package unnamed;

import io.reactivex.functions.Action;

import java.util.List;

import org.json.JSONException;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.ap24v6.network.ConfirmResult;
import ua.renlalix.ap24v6.repositories.ServiceLinksRepository;
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksDao;
import ua.renlalix.confirmcore.captcha.CaptchaFormViewModel;

public final class MultiStepRunnable implements Action {

    // Selects which of the bundled actions run() performs.
    public final int switchId;

    public final Object receiver;

    public final Object argument;

    public MultiStepRunnable(int switchId, Object receiver, Object argument) {
        this.switchId = switchId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() throws JSONException {
        switch (this.switchId) {
            case 0:
                ((ConfirmFlowFactory) this.receiver).callback.invoke((ConfirmResult) this.argument);
                break;
            case 1:
                ((ConfirmFlowFactory) this.receiver).callback.invoke((ConfirmEventWithArgs) this.argument);
                break;
            case 2:
                // The DAO is fetched before the list is touched, so a bad receiver fails before
                // any work is done.
                ServiceLinksDao serviceLinksDao = ((ServiceLinksRepository) this.receiver).getServiceLinksDao();
                List links = (List) this.argument;
                // prepareLinks is called on the list before that same list object is passed to
                // insertLinks.
                ServiceLinksRepository.prepareLinks(links);
                // The insert runs on whichever thread calls run().
                serviceLinksDao.insertLinks(links);
                break;
            default:
                CaptchaFormViewModel.sendConfirm$lambda$0((CaptchaFormViewModel) this.receiver, (String) this.argument);
                break;
        }
    }
}
