/*
 * ServiceHolder subtype carrying the QueryParamsResponseException it was built with. Equality
 * stays identity-based.
 */
package ua.renlalix.ap24v6.services.transfer;

import ua.renlalix.core.network.errors.QueryParamsResponseException;

public final class P2pErrorState extends ServiceHolder {
    public final QueryParamsResponseException error;

    public P2pErrorState(QueryParamsResponseException error) {
        this.error = error;
    }

}
