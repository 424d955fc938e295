/*
 * Serializable search list item whose getType returns one of the SearchType kinds.
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

import java.io.Serializable;

public interface SearchItem extends Serializable {
    SearchType getType();
}
