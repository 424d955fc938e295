package ua.renlalix.ap24.beta.apcore.api;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * A request of the older screens sent under its action with {@link ApiRequestTask}; after the
 * answer, {@link #responce} holds its text.
 */
public abstract class ApiRequest extends ApiRequestBased {

    /** Sent as POST; set from the operation's getPost(). */
    boolean post;

    public ApiRequest(String action) {
        super(action);
    }

    @Override
    public boolean isPost() {
        return post || getPostParams() != null;
    }
}
