package app.net.callback;

/**
 * Splash listener: onSuccess passes nim and uid; onSplashFinish carries nothing.
 */
public interface SplashView {

    void onLoginSuccess(String username, String password);

    void onLoginFailed();

}
