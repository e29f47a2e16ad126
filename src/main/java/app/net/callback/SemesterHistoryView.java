/*
 * Receives an InfoHistoryPembayaranResponse through showHistory, or an error message string
 * through onError.
 */
package app.net.callback;

import com.ic.projectabsensi.model.InfoHistoryPembayaranResponse;

public interface SemesterHistoryView {

    void showHistory(InfoHistoryPembayaranResponse infoHistoryPembayaranResponse);

    void onError(String message);

}
