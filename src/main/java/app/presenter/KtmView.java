/*
 * Callbacks that KtmPresenter uses to report a loaded student card, an error, or an HTTP failure
 * status.
 */
package app.presenter;

import com.ic.projectabsensi.model.KTMResponse;

public interface KtmView {
    void showKtm(KTMResponse ktmResponse);

    void onError(String message);

    void showFailure(String message);
}
