/*
 * Tells DiffUtil how two lists of notification entities differ so a RecyclerView updates only
 * changed rows. Items are the same when their ids match; their contents are the same when id,
 * message, date and read flag all match.
 */
package app.common;

import androidx.recyclerview.widget.DiffUtil;

import com.ic.projectabsensi.room.entity.NotificationEntity;

import java.util.List;
import java.util.Objects;

public final class NotificationDiffCallback extends DiffUtil.Callback {
    private final List<NotificationEntity> oldList;
    private final List<NotificationEntity> newList;

    public NotificationDiffCallback(List<NotificationEntity> oldList, List<NotificationEntity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Message and date go through Objects.equals, so two nulls count as equal instead of
        // throwing; the title is not part of this comparison, so entities differing only in title
        // report equal contents.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId() &&
                Objects.equals(oldList.get(oldItemPosition).getMessage(), newList.get(newItemPosition).getMessage()) &&
                Objects.equals(oldList.get(oldItemPosition).getDate(), newList.get(newItemPosition).getDate()) &&
                oldList.get(oldItemPosition).isRead() == newList.get(newItemPosition).isRead();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }
}
