/*
 * Bundles a list, a RecyclerView adapter and a no-argument callback into one holder whose
 * references are set once in the constructor and never reassigned.
 */
package ua.renlalix.core.base;

import java.util.List;

public final class AdapterConfig {
    public final List items;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final kotlin.jvm.functions.Function0 callback;

    public AdapterConfig(List list, androidx.recyclerview.widget.RecyclerView.Adapter adapter, kotlin.jvm.functions.Function0 callback) {
        this.items = list;
        this.adapter = adapter;
        this.callback = callback;
    }
}
