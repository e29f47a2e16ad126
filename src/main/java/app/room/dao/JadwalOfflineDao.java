package app.room.dao;

import com.ic.projectabsensi.room.entity.JadwalOffline;

import java.util.List;

/**
 * Rows are read by day, written as a list and cleared all at once.
 */
public interface JadwalOfflineDao {

    // The day's schedule, ordered by start time.
    public List<JadwalOffline> getByDay(String hari);

    public void insertAll(List<JadwalOffline> jadwal);

    public void deleteAll();
}
