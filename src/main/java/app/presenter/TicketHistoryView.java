/*
 * Receives TicketHistoryPresenter's result: either the history response or an error text such as
 * "404: Not Found".
 */
package app.presenter;

import com.ic.projectabsensi.model.HistoryTiketPembayaranResponse;

public interface TicketHistoryView {
   void showTicketHistory(HistoryTiketPembayaranResponse response);

   void onError(String message);
}
