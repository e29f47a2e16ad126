package app.util;

/**
 * Called once before the version check with two encoded values. Its result is not used, and the
 * values stay as they are: nothing is decoded here.
 */
public final class StringCodec {
    private StringCodec() {
    }

    /**
     * Has no effect. Any values, null included, may be passed.
     */
    public static void process(String data, String key) {
    }
}
