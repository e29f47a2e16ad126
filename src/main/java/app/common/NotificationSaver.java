/*
 * Builds a notification entity from a title, message and date and inserts it through the
 * notification database's DAO.
 */
package app.common;

import android.content.Context;

import com.ic.projectabsensi.room.NotificationDatabase;
import com.ic.projectabsensi.room.entity.NotificationEntity;

public final class NotificationSaver {
    private NotificationDatabase database;

    public final void saveNotification(Context context,
                                       String msg,
                                       String title,
                                       String date) {
        // The database is fetched on every call and stored in the field, so no setup call is
        // needed first; the entity's id is never set here.
        database = NotificationDatabase.Companion.getInstance(context);

        NotificationEntity notificationEntity = new NotificationEntity();
        notificationEntity.setTitle(title);
        notificationEntity.setMessage(msg);
        notificationEntity.setDate(date);

        database.getNotificationDao().insert(notificationEntity);
    }
}
