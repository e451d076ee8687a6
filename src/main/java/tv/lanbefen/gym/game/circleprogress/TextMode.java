package tv.lanbefen.gym.game.circleprogress;

/**
 * Text mode used for the inner text of the circular progress view
 */
public enum TextMode {
    /** Show custom text */
    TEXT,
    /** Show percentage */
    PERCENT,
    /** Show current value */
    VALUE
}
