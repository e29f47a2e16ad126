/*
 * Shows announcements as rows built from a view binding. Each row decodes the item's Base64 image
 * into a bitmap, hands it to ImageLoader, and opens DetailAnnouncementActivity on tap with id,
 * date, text and title as intent extras. The list may be null before data arrives; in that case
 * the count is 0 and binding does nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemAnnouncementBinding;

import com.ic.projectabsensi.model.ResultsItemAnnouncement;
import com.ic.projectabsensi.ui.activity.DetailAnnouncementActivity;

import app.common.ImageLoader;

import java.util.List;

public final class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {

   /**
    * May be null; both the count and binding check for that.
    */
   private final List<ResultsItemAnnouncement> announcements;

   public AnnouncementAdapter(List<ResultsItemAnnouncement> announcements) {
      this.announcements = announcements;
   }

   @Override
   public void onBindViewHolder(AnnouncementAdapter.AnnouncementViewHolder holder, int position) {
      List<ResultsItemAnnouncement> announcements = this.announcements;
      ResultsItemAnnouncement announcement;
      if (announcements != null) {
         announcement = announcements.get(position);
      } else {
         announcement = null;
      }

      // A null entry is skipped, and the holder's views are left as they are.
      if (announcement != null) {
         holder.bind(announcement);
      }

   }

   @Override
   public AnnouncementAdapter.AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemAnnouncementBinding binding = ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new AnnouncementAdapter.AnnouncementViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      List<ResultsItemAnnouncement> announcements = this.announcements;
      // A null list, before the data loads, counts as empty.
      Integer count;
      if (announcements != null) {
         count = announcements.size();
      } else {
         count = 0;
      }

      return count;
   }


   public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {

      private final ItemAnnouncementBinding binding;

      public AnnouncementViewHolder(ItemAnnouncementBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      /**
       * Starts the detail screen from the row's context, with the announcement's fields as
       * string-keyed extras.
       */
      private static final void openDetail(AnnouncementAdapter.AnnouncementViewHolder holder, ResultsItemAnnouncement announcement, View view) {
         Intent intent = new Intent(holder.itemView.getContext(), DetailAnnouncementActivity.class);
         intent.putExtra("id_announcement", announcement.getId());
         intent.putExtra("date_announcement", announcement.getTanggal());
         intent.putExtra("detail_announcement", announcement.getPengumuman());
         intent.putExtra("title_announcement", announcement.getTitle());
         holder.itemView.getContext().startActivity(intent);
      }

      public final void bind(ResultsItemAnnouncement announcement) {
         ItemAnnouncementBinding binding = this.binding;
         // Flag 0 is Base64.DEFAULT. BitmapFactory returns null when the bytes are not a decodable
         // image.
         byte[] decodedString = Base64.decode(announcement.getGambar(), 0);
         Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
         ImageLoader loader = ImageLoader.INSTANCE;
         ImageView ivAnnouncement = binding.ivAnnouncement;
         Context context = this.itemView.getContext();
         loader.loadBitmap(ivAnnouncement, bitmap, context);
         // Set again on each bind, so a tap opens whichever announcement the holder shows now.
         this.itemView.setOnClickListener(view -> openDetail(this, announcement, view));
      }
   }
}
