package ua.renlalix.auth.shared;

/**
 * The only action here that carries data: the text to show.
 */
public final class MessageAction extends AuthActionBase {
    public final String text;

    public MessageAction(String text) {
        this.text = text;
    }
}
