// Stands in for a renamed delegation-adapter builder (androidx.media3.exoplayer.text.c): f adds a delegate to an
// AdapterDelegatesManager, g builds a ListDelegationAdapter over it that shows each list given to setItems (its callers
// hand over a new list and notify nothing themselves).
package androidx.media3.exoplayer.text;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c {
    private final AdapterDelegatesManager manager = new AdapterDelegatesManager();

    public c f(AdapterDelegate<?> delegate) {
        manager.addDelegate(delegate);
        return this;
    }

    public <T extends List<?>> ListDelegationAdapter<T> g() {
        return new ListDelegationAdapter<T>(manager) {
            @Override
            public void setItems(T items) {
                super.setItems(items);
                notifyDataSetChanged();
            }
        };
    }
}
