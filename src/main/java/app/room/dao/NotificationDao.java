/*
 * Contract for stored notifications: add one, watch the full list and the unread count as
 * LiveData, mark one read by id, and find an id by its message text.
 */
package app.room.dao;

import androidx.lifecycle.LiveData;

import com.ic.projectabsensi.room.entity.NotificationEntity;

import java.util.List;

public interface NotificationDao {

    public void insert(NotificationEntity notification);

    public LiveData<List<NotificationEntity>> getAllNotifications();

    public void markAsRead(int id);

    // Number of unread notifications (status_notification = 0).
    public LiveData<Integer> getCount();

    public int findIdByMessage(String message);
}
