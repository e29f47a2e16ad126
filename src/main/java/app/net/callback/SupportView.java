/*
 * Receives a SupportResponse through onSupportLoaded, or an error message through onError.
 */
package app.net.callback;

import com.ic.projectabsensi.model.SupportResponse;

public interface SupportView {

    void onSupportLoaded(SupportResponse supportResponse);

    void onError(String message);

}
