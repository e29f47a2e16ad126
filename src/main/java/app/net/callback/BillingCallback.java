/*
 * Receives an InfoBiayaResponse through onBillingLoaded, or an error message string.
 */
package app.net.callback;

import com.ic.projectabsensi.model.InfoBiayaResponse;

public interface BillingCallback {

    void onBillingLoaded(InfoBiayaResponse infoBiayaResponse);

    void onError(String message);

}
