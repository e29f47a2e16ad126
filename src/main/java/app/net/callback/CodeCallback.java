/*
 * Two notifications: hideLoading, and navigateToPresensi, which carries an int code.
 */
package app.net.callback;

public interface CodeCallback {

    void hideLoading();

    void navigateToPresensi(int code);

}
