/*
 * Delivers a total count as an int, or an error message string.
 */
package app.net.callback;

public interface CountCallback {

    void onCountLoaded(int totalCount);

    void onCountError(String message);

}
