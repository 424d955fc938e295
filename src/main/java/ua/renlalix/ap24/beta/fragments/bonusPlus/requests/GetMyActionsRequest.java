package ua.renlalix.ap24.beta.fragments.bonusPlus.requests;

/** The actions the client takes part in, in a city. */
public class GetMyActionsRequest extends GetActionsRequest {

    public GetMyActionsRequest(String cityId) {
        super("getMyActions", cityId, "");
    }
}
