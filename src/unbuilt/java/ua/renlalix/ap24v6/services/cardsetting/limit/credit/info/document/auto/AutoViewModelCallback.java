/*
 * Passes a loaded list into the car view model: id 0 stores models, 1 stores brands, and any other
 * id stores years. Each branch calls a static setter and returns its result. The argument is cast
 * unchecked, so a list of the wrong kind for the id fails with ClassCastException.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AutoViewModelCallback implements Function1 {
    // Selects which list result this instance passes on.
    public final int id;
    public final AutoViewModel viewModel;

    public AutoViewModelCallback(AutoViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (id) {
            case 0:
                return AutoViewModel.setCarModels(viewModel, (List) o);
            case 1:
                return AutoViewModel.setCarBrands(viewModel, (ArrayList) o);
            default:
                return AutoViewModel.setCarYears(viewModel, (ArrayList) o);
        }
    }
}
