/*
 * Receives a list of Jadwal objects, or an error signal without any details.
 */
package app.net.callback;

import com.ic.projectabsensi.model.Jadwal;

import java.util.List;

public interface JadwalCallback {

    void showJadwal(List<Jadwal> jadwals);

    void showError();

}
