/*
 * Lets every archive list row report its RowType so rows of different kinds can be told apart.
 */
package ua.renlalix.ap24v6.services.train.archive;

public interface ListItem {
    RowType getType();
}
