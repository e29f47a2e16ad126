/*
 * Receives an InfoTagihanResponse through showBills, or an error message through onError.
 */
package app.net.callback;

import com.ic.projectabsensi.model.InfoTagihanResponse;

public interface BillView {

    void showBills(InfoTagihanResponse infoTagihanResponse);

    void onError(String message);

}
