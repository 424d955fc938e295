/*
 * A data-less list row whose getType returns the constant RowType.LOAD.
 */
package ua.renlalix.ap24v6.services.train.archive;

public final class LoadItem implements ListItem {

    @Override
    public final RowType getType() {
        return RowType.LOAD;
    }
}
