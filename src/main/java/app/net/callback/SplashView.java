package app.net.callback;

/**
 * Splash listener: onSuccess passes nim and uid; onSplashFinish carries nothing.
 */
public interface SplashView {

    void onSuccess(String nim, String uid);

    void onSplashFinish();

}
