package app.adapter;

import com.ic.projectabsensi.R;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.model.TranskripItem;
import com.ic.projectabsensi.ui.activity.TranskripActivity;

import app.filter.TranskripFilter;

import java.util.ArrayList;

//Transkrip Adapter untuk menampilkan data transkrip
public final class TranskripAdapter extends RecyclerView.Adapter<TranskripAdapter.TranskripViewHolder> implements Filterable {
    /**
     * The unfiltered source handed to every new filter. The adapter never changes it.
     */
    private ArrayList<TranskripItem> originalList;
    private ArrayList<TranskripItem> filteredList;
    private TranskripActivity activity;
    public TranskripFilter filterHelper;

    // Konstruktor TranskripAdapter
    public TranskripAdapter(ArrayList<TranskripItem> ls, TranskripActivity con) {
        super();
        originalList = ls;
        activity = con;
        // Starts empty, so no rows appear until a filter result is stored through setFilteredList.
        filteredList = new ArrayList<>();
    }

    /**
     * This method returns the current filter of the list of transcripts.
     * @return TranskripFilter
     */
    public final TranskripFilter getFilterHelper() {
        return this.filterHelper;
    }

    /**
     * Called when a [RecyclerView.ViewHolder] needs to be bound to a specific item. In this case, it
     * Binds data from the [TranskripItem] model to the views in the [TranskripViewHolder].
     * Additionally, sets the background color of the card view based on the student's transcript grade.
     *
     * @param holder   The [TranskripViewHolder] to bind the data to.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(TranskripAdapter.TranskripViewHolder holder, int position) {
        // The animations are reloaded on every bind, so they replay whenever a row is rebound.
        holder.getLayout().setAnimation(AnimationUtils.loadAnimation(this.activity, com.ic.projectabsensi.R.anim.fade_scale_anim));
        holder.getGradeView().setAnimation(AnimationUtils.loadAnimation(this.activity, com.ic.projectabsensi.R.anim.fade_transition));
        holder.getCardView().setAnimation(AnimationUtils.loadAnimation(this.activity, com.ic.projectabsensi.R.anim.fade_transition));
        holder.getTypeView().setAnimation(AnimationUtils.loadAnimation(this.activity, com.ic.projectabsensi.R.anim.fade_transition));
        // Bind data
        ArrayList<TranskripItem> list = this.filteredList;
        Object value = list.get(position);
        TranskripItem item = (TranskripItem)value;
        TextView nameView = holder.getNameView();
        nameView.setText(item.getNamaMk());
        TextView gradeView = holder.getGradeView();
        gradeView.setText(item.getNilai());
        // Determine color based on grade
        if ("A".equals(item.getNilai())) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#2F80ED"));
        } else if ("B".equals(item.getNilai())) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#219653"));
        } else if ("C".equals(item.getNilai())) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#F8A52A"));
        } else if ("D".equals(item.getNilai()) || "E".equals(item.getNilai())) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#EB5757"));
        } else {
            holder.getCardView().setCardBackgroundColor(Color.WHITE);
        }
        holder.getTypeView().setText(item.getNamaSifatMk());
        TextView codeView = holder.getCodeView();
        codeView.setText(item.getKode());
        TextView sksView = holder.getSksView();
        // Builds the credit label, for example a value of 3 displays as "3 SKS".
        sksView.setText(item.getJmlSks() + " SKS");
    }

    /**
     * Called when [RecyclerView] needs a new [RecyclerView.ViewHolder]
     * to represent an item.
     * This new ViewHolder should be constructed with a new View that can represent
     * the items of the given type.
     * You can either create a new View manually or inflate it from an XML layout file.
     *
     * @param parent   The ViewGroup that the new View will be added to
     * @param viewType The view type of the new View
     * @return A new [TranskripViewHolder] that holds a View of the given view type
     */
    @Override
    public TranskripAdapter.TranskripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.ic.projectabsensi.R.layout.item_transkrip, parent, false);
        return new TranskripViewHolder(view);
    }

    /**
     * Set the filter returned by getFilter.
     * @param  filter TranskripFilter The filter to use.
     */
    public final void setFilterHelper(TranskripFilter filter) {
        this.filterHelper = filter;
    }

    /**
     * Set the list of filtered Transkrip items.
     * @param  filteredList ArrayList<TranskripItem> List of filtered Transkrip items.
     */
    public final void setFilteredList(ArrayList<TranskripItem> filteredList) {
        // The reference is stored without copying and no change is signalled here. The caller has
        // to notify the adapter for the new list to be drawn.
        this.filteredList = filteredList;
    }

    // Creates a new filter over the original list
    @Override
    public Filter getFilter() {
        // Every call builds a fresh filter over the original list and replaces the stored helper,
        // so the helper holds whichever filter was requested last.
        ArrayList<TranskripItem> list = this.originalList;
        this.setFilterHelper(new TranskripFilter(list, this));
        return getFilterHelper();
    }

    /**
     * Get the number of items in the filtered list
     *
     * @return The number of items in the filtered list
     */
    @Override
    public int getItemCount() {
        ArrayList<TranskripItem> items = this.filteredList;

        int i = 0;

        // A null filtered list counts as zero rows.
        if (items != null) {
            i = items.size();
        }

        return i;
    }

    // ViewHolder class for each transcript item
    public final class TranskripViewHolder extends RecyclerView.ViewHolder {
        private TextView gradeView;
        private TextView typeView;
        private TextView nameView;
        private TextView codeView;
        private TextView sksView;
        private CardView cardView;
        private LinearLayout layout;
        private final CardView cardView2;


        public TextView getGradeView() {
            return this.gradeView;
        }

        public TextView getCodeView() {
            return this.codeView;
        }

        public TextView getTypeView() {
            return this.typeView;
        }

        public final CardView getCardView() {
            return this.cardView;
        }

        public final TextView getSksView() {
            return this.sksView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final LinearLayout getLayout() {
            return this.layout;
        }

        public TranskripViewHolder(View itemView) {
            super(itemView);
            // The views are resolved once when the holder is created and reused on each bind.
            this.gradeView = itemView.findViewById(R.id.GRADE_TEXT);
            this.typeView = itemView.findViewById(R.id.TYPE_TEXT);
            this.nameView = itemView.findViewById(R.id.NAME_TEXT);
            this.codeView = itemView.findViewById(R.id.CODE_TEXT);
            this.sksView = itemView.findViewById(R.id.SKS_TEXT);
            this.cardView = itemView.findViewById(R.id.CARD_VIEW);
            this.layout = itemView.findViewById(R.id.LAYOUT);
            this.cardView2 = itemView.findViewById(R.id.CARD_VIEW2);
        }
    }
}
