/*
 * Receives a list of DetailPresensiResponse objects, or an error signal that carries no message.
 */
package app.net.callback;

import com.ic.projectabsensi.model.DetailPresensiResponse;

import java.util.List;

public interface DetailPresensiCallback {

    void showError();

    void showDetailPresensi(List<DetailPresensiResponse> body);

}
