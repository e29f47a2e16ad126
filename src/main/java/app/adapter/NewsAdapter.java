/*
 * Lists news items with a title and a Glide-loaded thumbnail. The entry at hiddenPosition is
 * collapsed to zero size instead of being removed, so positions still line up with the list. Each
 * holder keeps the layout params its view had when inflated. A recycled holder that once showed
 * the hidden entry gets its normal size back when bound to another position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Item;

import java.util.List;


public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {


   private List<Item> items;
   /**
    * Adapter position to collapse. A value outside 0 to size-1 hides nothing.
    */
   private int hiddenPosition;
   private Context context;

   public NewsAdapter(List<Item> items, int hiddenPosition, Context context) {
      this.items = items;
      this.hiddenPosition = hiddenPosition;
      this.context = context;
   }

   @Override
   public void onBindViewHolder(NewsViewHolder holder, int position) {
      if (position == this.hiddenPosition) {
         // Collapse the entry at the hidden position so it takes no space
         holder.itemView.setVisibility(8);
         holder.getContainer().setVisibility(8);
         // Zero-size params make the row take no space even if the layout manager still measures
         // it.
         holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
      } else {
         // A recycled hidden row gets back its size and its container.
         holder.itemView.setVisibility(0);
         holder.getContainer().setVisibility(View.VISIBLE);
         // Restores the params saved at construction, undoing the zero size a hidden bind may have
         // set on this reused holder.
         holder.itemView.setLayoutParams(holder.shownParams);
         Item item = this.items.get(position);
         holder.getTitleText().setText(item.getTitle());
         // Glide loads asynchronously, and the request is tied to the adapter's context.
         Glide.with(this.context).load(item.getThumbnail()).into(holder.getThumbnail());
      }
   }

   @Override
   public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_berita_lain, parent, false);
      return new NewsViewHolder(view);
   }

   @Override
   public int getItemCount() {
      List<Item> items = this.items;
      if (items != null) {
         return items.size();
      }
      return 0;
   }

   public static final class NewsViewHolder extends RecyclerView.ViewHolder {

      private final TextView titleText;
      private final ImageView thumbnail;
      private final RelativeLayout container;
      private final View divider;
      private final ViewGroup.LayoutParams shownParams;

      public NewsViewHolder(View itemView) {
         super(itemView);
         this.titleText = itemView.findViewById(R.id.newsTitle);
         this.thumbnail = itemView.findViewById(R.id.newsThumbnail);
         this.container = itemView.findViewById(R.id.newsContainer);
         this.divider = itemView.findViewById(R.id.newsDivider);
         // Captured before any bind changes them. Inflating with the parent but without attaching
         // gives params made for the RecyclerView.
         this.shownParams = itemView.getLayoutParams();
      }

      public final ImageView getThumbnail() {
         return this.thumbnail;
      }

      public final RelativeLayout getContainer() {
         return this.container;
      }

      public final TextView getTitleText() {
         return this.titleText;
      }
   }
}
