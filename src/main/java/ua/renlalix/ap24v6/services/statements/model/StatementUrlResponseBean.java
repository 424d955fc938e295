/*
 * Response bean holding a single url string returned by a statement request.
 */
package ua.renlalix.ap24v6.services.statements.model;

public final class StatementUrlResponseBean {
    private final String url;

    public final String getUrl() {
        return this.url;
    }

    public StatementUrlResponseBean(String url) {
        super();
        this.url = url;
    }
}
