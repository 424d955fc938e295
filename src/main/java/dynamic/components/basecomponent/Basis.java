/*
 * Flex basis choices, each carrying a float flex value: auto -1, none 0, auto_row 1.
 */
package dynamic.components.basecomponent;

public enum Basis {
    auto(-1f),
    none(0),
    auto_row(1f);

    private float flexValue;

    Basis(float flexValue) {
        this.flexValue = flexValue;
    }

    public float getFlexValue() {
        return flexValue;
    }
}
