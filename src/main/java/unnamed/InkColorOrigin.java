/*
 * Two constants; every note created by import is marked DETECTED.
 */
package unnamed;

/**
 * Where a note's ink colour came from: detected from the image, or picked by the user.
 */
public enum InkColorOrigin {
    DETECTED,
    USER_SELECTED
}
