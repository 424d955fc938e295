package ua.renlalix.ap24.beta.ui.post.model;

import ua.renlalix.ap24.R;

/** The carriers whose waybills (TTN) can be tracked, by the id the tracking screen is opened with. */
public enum TtnCarrier {
    NOVAPOSTHA(0, "novaposhta"),
    UKRPOST(1, "ukrposhta");

    private final int id;
    private final String code;

    TtnCarrier(int id, String code) {
        this.id = id;
        this.code = code;
    }

    /** The carrier of the id; Nova Poshta for an unknown one. */
    public static TtnCarrier fromId(int id) {
        for (TtnCarrier carrier : values()) {
            if (carrier.id == id) return carrier;
        }
        return NOVAPOSTHA;
    }

    /** The carrier's name in the tracking request. */
    public String getCode() {
        return code;
    }

    public int getDrawableLogo() {
        return R.drawable.ic_logo_of_company_default;
    }
}
