// Stands in for a shrunk list delegation adapter with a builder (d.d.a.i_2), which the served adapter-delegates has
// not: a ListDelegationAdapter over the delegates given to its builder b_2; a(items) shows a new list.
package d.d.a;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public class i_2<T, L extends List<T>> extends ListDelegationAdapter<L> {

    i_2(AdapterDelegatesManager<L> manager) {
        super(manager);
    }

    public void a(L items) {
        setItems(items);
        notifyDataSetChanged();
    }

    public static final class b_2<T, L extends List<T>> {
        private final AdapterDelegatesManager<L> manager = new AdapterDelegatesManager<>();

        public b_2<T, L> a(AdapterDelegate<L> delegate) {
            manager.addDelegate(delegate);
            return this;
        }

        public i_2<T, L> a() {
            return new i_2<>(manager);
        }
    }
}
