/*
 * Shows stored notifications. updateList diffs the old and new lists through
 * NotificationDiffCallback and sends only the changes to the RecyclerView. Each row shows the
 * title, an HTML message and the date, with bold title, a marker and a different icon while
 * unread. Tapping a row opens DetailNotificationActivity with id, title, message and date as
 * extras.
 */
package app.adapter;

import app.ui.binding.ItemNotificationBinding;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.entity.NotificationEntity;
import com.ic.projectabsensi.ui.activity.DetailNotificationActivity;

import app.common.TextHtmlHelper;
import app.common.NotificationDiffCallback;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {


   private List<NotificationEntity> notifications;

   public NotificationAdapter() {
      // An empty list gives a count of 0 until the first updateList.
      this.notifications = Collections.emptyList();
   }

   @Override
   public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
      holder.bind(this.notifications.get(position));
   }

   @Override
   public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemNotificationBinding binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new NotificationAdapter.NotificationViewHolder(binding);
   }

   public final void updateList(List<NotificationEntity> newList) {
      // The diff is computed on the calling thread, comparing the current list with the new one.
      NotificationDiffCallback diffUtil = new NotificationDiffCallback(this.notifications, newList);
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtil);
      // Swapped before dispatch, so the count and binds that the dispatched updates trigger
      // already see the new list.
      this.notifications = newList;
      diffResult.dispatchUpdatesTo(this);
   }

   @Override
   public int getItemCount() {
      return this.notifications.size();
   }

   public final class NotificationViewHolder extends RecyclerView.ViewHolder {

      private final ItemNotificationBinding binding;

      public NotificationViewHolder(ItemNotificationBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      private static final void openDetail(NotificationAdapter.NotificationViewHolder holder, NotificationEntity notification, View view) {
         Intent intent = new Intent(holder.itemView.getContext(), DetailNotificationActivity.class);
         intent.putExtra("id_item", notification.getId());
         intent.putExtra("title_item", notification.getTitle());
         intent.putExtra("msg_item", notification.getMessage());
         intent.putExtra("date_item", notification.getDate());
         holder.itemView.getContext().startActivity(intent);
      }

      public final void bind(NotificationEntity notification) {
         notification.getDate();
         ItemNotificationBinding binding = this.binding;
         binding.tvItemTitle.setText(notification.getTitle());
         TextHtmlHelper htmlTextSetter = TextHtmlHelper.INSTANCE;
         TextView messageView = binding.tvItemMessage;
         String message = notification.getMessage();
         // A null message throws here, before the date and read state are set.
         Objects.requireNonNull(message);
         htmlTextSetter.setHtmlText(messageView, message);
         binding.tvDateNotification.setText(notification.getDate());
         int iconRes;
         // Both branches set every styled view, so a reused holder carries no style from a row in
         // the other read state. Typeface style 1 is bold and 0 is normal; visibility 0 is VISIBLE
         // and 8 is GONE.
         if (!notification.isRead()) {
            binding.tvItemTitle.setTypeface(null, 1);
            binding.ivShape.setVisibility(0);
            iconRes = R.drawable.ic_notification_unread;
            binding.icNotification.setImageResource(iconRes);
         } else {
            binding.tvItemTitle.setTypeface(null, 0);
            binding.ivShape.setVisibility(8);
            iconRes = R.drawable.ic_notification_read;
            binding.icNotification.setImageResource(iconRes);
         }

         // Set again on each bind, so a tap opens the notification the holder shows now.
         this.itemView.setOnClickListener(view -> openDetail(this, notification, view));
      }
   }
}
