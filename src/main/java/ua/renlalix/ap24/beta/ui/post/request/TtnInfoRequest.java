package ua.renlalix.ap24.beta.ui.post.request;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.post.api.models.TtnPojo;
import ua.renlalix.ap24.beta.ui.post.model.TtnCarrier;
import ua.renlalix.ap24.beta.utils.JsonMapper;

/** The state of a waybill (TTN) of a carrier (action ttn_info). */
public class TtnInfoRequest extends ApiRequestBased {

    private final TtnCarrier carrier;
    private final String ttn;
    private TtnPojo ttnPojo = new TtnPojo();

    public TtnInfoRequest(TtnCarrier carrier, String ttn) {
        super("ttn_info");
        this.carrier = carrier;
        this.ttn = ttn;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("carrier", carrier.getCode());
        params.put("ttn", ttn);
        return params;
    }

    @Override
    public void parseResponce(String json) {
        TtnPojo parsed = JsonMapper.getInstance().fromJson(json, TtnPojo.class);
        if (parsed != null) ttnPojo = parsed;
    }

    public TtnPojo getTtnPojo() {
        return ttnPojo;
    }
}
