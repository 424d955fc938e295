/*
 * Creates an object for the train search screen on each invoke, chosen by kind. Kind 0 builds a
 * new search view model from the fragment's start arguments, the local store and the current time.
 * Any other kind builds a results adapter that starts empty and has four row delegates bound to
 * the fragment. Nothing is cached, so each call returns a fresh object.
 */
package ua.renlalix.ap24v6.services.train.search;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.train.search.adapter.TrainSearchAdapter;
import ua.renlalix.ap24v6.services.train.search.adapter.TrainSearchDelegate;

public final class TrainTicketsSearchFactory implements Function0<Object> {
    public final int kind;
    public final TrainTicketsSearchFragment screen;

    public TrainTicketsSearchFactory(TrainTicketsSearchFragment trainTicketsSearchFragment, int kind) {
        this.kind = kind;
        this.screen = trainTicketsSearchFragment;
    }

    @Override
    public final Object invoke() {
        TrainTicketsSearchFragment fragment = this.screen;
        switch (this.kind) {
            case 0:
                {
                    // The Date is taken at call time, not when the factory is built.
                    return new TrainTicketsSearchViewModel(fragment.getStartArgs(), ServiceLocator.getLocalStore(), new Date(),
                            new com.bumptech.glide.load.model.c(24));
                }
            default:
                {
                    TrainSearchAdapter trainSearchAdapter = new TrainSearchAdapter(kotlin.collections.CollectionsKt.emptyList());
                    AdapterDelegatesManager manager = new AdapterDelegatesManager();
                    trainSearchAdapter.delegatesManager = manager;
                    // The manager gives each added delegate the next free view type, so the
                    // delegates built with 0, 2, 1 and 3 get view types 0, 1, 2 and 3 in that
                    // order.
                    manager.addDelegate(new TrainSearchDelegate(fragment, 0));
                    manager.addDelegate(new TrainSearchDelegate(fragment, 2));
                    manager.addDelegate(new TrainSearchDelegate(fragment, 1));
                    manager.addDelegate(new TrainSearchDelegate(fragment, 3));
                    return trainSearchAdapter;
                }
        }
    }
}
