package ua.renlalix.ap24.beta.apcore.confirmservise.types;

/**
 * The ways the server asks to confirm a payment, by the channel names of its answer.
 */
public enum ConfirmServiceType {
    init, sms, anothersms, cancel, areyouhere, call3digits, captcha, email, ivr, password, pin, selfie, voice, unknow;

    /** The type of a channel name, or null for a name that is none. */
    public static ConfirmServiceType asType(String name) {
        if (name == null) return null;
        for (ConfirmServiceType type : values()) {
            if (type.name().equalsIgnoreCase(name.trim())) return type;
        }
        return null;
    }
}
