package app.config;

/**
 * The User-Agent and Content-Type values that the presenters send with each API call.
 */
public final class Headers {
    public static final Keys keys = new Keys();

    public static final class Keys {
        public final String head() {
            // The app version in this User-Agent is written out here and is not read from the
            // build.
            return "ProjectAbsensi/5.0.1 (Android)";
        }

        public final String contentType() {
            return "application/x-www-form-urlencoded";
        }
    }
}
