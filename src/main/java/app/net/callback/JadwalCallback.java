package app.net.callback;

import com.ic.projectabsensi.model.Jadwal;

import java.util.List;

/**
 * Delivers loaded schedule entries; onScheduleFinish carries no data at all.
 */
public interface JadwalCallback {

    void onScheduleLoaded(List<Jadwal> jadwals);

    void onScheduleFinish();

}
