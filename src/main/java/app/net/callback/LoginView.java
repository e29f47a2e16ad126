package app.net.callback;

/**
 * Login listener: onLoginSuccess passes the username and password; onLoginFailed carries nothing.
 */
public interface LoginView {

    void onLoginSuccess(String username, String password);

    void onLoginFailed();

}
