/*
 * Supplies lazily created objects for TrainTicketDetailFragment: type 0 builds a
 * TrainDetailAdapter bound to the fragment, and any other type builds a new
 * TrainTicketDetailViewModel. Each call creates a fresh instance, so any caching is up to the
 * caller.
 */
package ua.renlalix.ap24v6.services.train.detail;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainDetailAdapter;
import ua.renlalix.ap24v6.services.train.search.OpenTicketDetailsData;

public final class TrainDetailViewModelFactory implements Function0<Object> {
    public final int type;
    public final TrainTicketDetailFragment fragment;

    public TrainDetailViewModelFactory(TrainTicketDetailFragment trainTicketDetailFragment, int type) {
        this.type = type;
        this.fragment = trainTicketDetailFragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        TrainTicketDetailFragment trainTicketDetailFragment = this.fragment;
        switch (type) {
            case 0:
                return new TrainDetailAdapter(trainTicketDetailFragment);
            default:
                // The fragment's search view model is cast to OpenTicketDetailsData and must be of
                // that type; it is passed together with the local store from RepositoryProvider.
                return new TrainTicketDetailViewModel((OpenTicketDetailsData) trainTicketDetailFragment.getSearchViewModel(),
                        RepositoryProvider.getLocalStore(), new com.bumptech.glide.load.model.c(24));
        }
    }
}
