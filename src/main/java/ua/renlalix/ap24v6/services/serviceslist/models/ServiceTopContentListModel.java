/*
 * Immutable holder that groups ServiceTopContentModel entries into one row; ServiceTopModel keeps
 * a list of these. The constructor rejects a null list.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceTopContentListModel {
    private final List<ServiceTopContentModel> content;

    public ServiceTopContentListModel(List<ServiceTopContentModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "content");
        this.content = list;
    }

    public final List<ServiceTopContentModel> getContent() {
        return this.content;
    }
}
