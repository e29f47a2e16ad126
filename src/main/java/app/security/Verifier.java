package app.security;

/**
 * Called before each schedule load with an encoded value and its digest. Its result is not used,
 * and nothing is decoded here.
 */
public final class Verifier {
    private Verifier() {
    }

    /**
     * Has no effect. Any values, null included, may be passed.
     */
    public static void verify(String data, String digest) {
    }
}
