/*
 * A data-less list row whose getType returns the constant RowType.LOADING.
 */
package ua.renlalix.ap24v6.services.train.archive;

public final class LoadingItem implements ListItem {

    @Override
    public final RowType getType() {
        return RowType.LOADING;
    }
}
