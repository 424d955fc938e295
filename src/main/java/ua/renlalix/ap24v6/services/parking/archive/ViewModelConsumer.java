package ua.renlalix.ap24v6.services.parking.archive;

import io.reactivex.functions.Consumer;

// Passes each emitted value to the callback. The kind records which screen subscribed: 3 is the
// parking map (MainParkingCallback), 16 and 17 the train search list scroll (ListScrollAction),
// 27 and 28 the contacts loader's next and error streams (ContactsCallback).
public final class ViewModelConsumer implements Consumer {

    /**
     * Fixed at construction. Every kind hands the value to the callback unchanged.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ViewModelConsumer(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.invoke(obj);
    }
}
