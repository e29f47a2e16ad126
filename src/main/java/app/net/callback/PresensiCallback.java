/*
 * Receives a list of PresensiResponse objects, or an error signal with no message.
 */
package app.net.callback;

import com.ic.projectabsensi.model.PresensiResponse;

import java.util.List;

public interface PresensiCallback {

    void showPresensiList(List<PresensiResponse> body);

    void showLoadError();

}
