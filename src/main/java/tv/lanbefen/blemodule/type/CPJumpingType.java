/*
 * Maps each jumping data field to an int code, read back through getValue.
 */
package tv.lanbefen.blemodule.type;

public enum CPJumpingType {

    SPEED(60),
    TIME(61),
    STEP(68),
    CALORIE(63);

    private final int value;

    public int getValue() {
        return value;
    }

    CPJumpingType(int value) {
        this.value = value;
    }
}
