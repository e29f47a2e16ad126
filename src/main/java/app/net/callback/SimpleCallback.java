/*
 * Two notifications that carry no data, onStart and onFinish, with no result or error passed.
 */
package app.net.callback;

public interface SimpleCallback {

    void onStart();

    void onFinish();

}
