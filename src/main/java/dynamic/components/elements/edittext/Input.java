/*
 * Maps each supported input kind to the Android InputType flags that set up its keyboard, and to a
 * numeric style id used for lookup. getInputByStyleId finds a kind by that id, and getType gives
 * the flags to apply.
 */
package dynamic.components.elements.edittext;

import android.text.InputType;

public enum Input {
    all(-1, 1),
    password(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, 2),

    number(InputType.TYPE_CLASS_NUMBER, 3),
    numberDecimal(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, 4),
    numberPassword(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER, 5),
    numberDecimalPassword(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, 6),

    email(208, 7),
    phone(InputType.TYPE_CLASS_PHONE, 8),
    textCapWords(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT, 9),
    textAllCaps(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT, 10),
    /**
     * Same flags as number, but a separate style id.
     */
    digit(InputType.TYPE_CLASS_NUMBER, 11),
    digitsWithoutDots(18, 12);

    private int type;
    private int styleId;

    Input(int type, int styleId) {
        this.type = type;
        this.styleId = styleId;
    }

    /**
     * Linear search over all kinds. For example, style id 8 gives phone, and an id with no kind,
     * such as 0, gives null, so callers must handle null.
     */
    public static Input getInputByStyleId(int styleId) {
        for (Input e : Input.values()) {
            if (e.styleId == styleId) {
                return e;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
