/*
 * Shows semesters as selectable cards, one row per SemesterItem, with the label taken from
 * getSemester. The highlighted row is decided by selectedPosition, which callers set through
 * setSelectedPosition. During each bind it is replaced by the "posisiSemesterPresensi" value from
 * PrefsHelper whenever that value is nonzero. The matching row gets highlight colours and every
 * other row gets muted ones.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;

import java.util.List;

import app.common.PrefsHelper;

import app.item.SemesterItem;


/**
 * Adapter for the [RecyclerView] to display a list of [Semester] items.
 * @param semesterList The list of [Semester] items to display in the RecyclerView.
 * @param context The context.
 * @constructor Creates a new instance of [SemesterAdapter].
 */
public final class SemesterAdapter extends RecyclerView.Adapter<SemesterAdapter.SemesterViewHolder> {

    /**
     * getItemCount reports 0 when it is null.
     */
    private List<SemesterItem> semesters;
    private Context context;
    /**
     * Null means no row is highlighted. It is set by setSelectedPosition or replaced from
     * PrefsHelper during binding.
     */
    private Integer selectedPosition;

    public SemesterAdapter(List<SemesterItem> semesterList, Context context) {
        this.semesters = semesterList;
        this.context = context;
    }

    private static void onSemesterClick(View it) {
    }

    @Override
    public void onBindViewHolder(SemesterViewHolder holder, int position) {
        SemesterItem semester = semesters.get(position);

        holder.getLabel().setText(semester.getSemester());
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onSemesterClick(it);
            }
        });

        // A stored 0 leaves the field as it was, so a saved position 0 cannot override it. Any
        // other value replaces the field on every bind. For example, a stored 2 highlights row 2
        // even after setSelectedPosition(0).
        int semesterPresensiPos = PrefsHelper.INSTANCE.getInt("posisiSemesterPresensi");
        if (semesterPresensiPos!= 0) {
            selectedPosition = PrefsHelper.INSTANCE.getInt("posisiSemesterPresensi");
        }

        // The Integer is compared through intValue, which avoids comparing boxed references.
        // Selected rows get putih text on an orange_material card.
        if (selectedPosition != null && selectedPosition.intValue() == position) {
            holder.getLabel().setTextColor(ContextCompat.getColor(context, R.color.putih));
            holder.getCard().setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange_material));
        } else {
            // Both branches set colours because rows are recycled, and a row that was highlighted
            // before must be reset to abu_abu text on an abu_terang card.
            holder.getLabel().setTextColor(ContextCompat.getColor(context, R.color.abu_abu));
            holder.getCard().setCardBackgroundColor(ContextCompat.getColor(context, R.color.abu_terang));
        }
    }

    @Override
    public SemesterAdapter.SemesterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_semester, parent, false);
        return new SemesterAdapter.SemesterViewHolder(view);
    }

    /**
     * This does not notify the adapter, so visible rows keep their old colours until they are
     * bound again.
     */
    public final void setSelectedPosition(Integer position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        List<SemesterItem> semesterList = semesters;
        return semesterList != null ? semesterList.size() : 0;
    }

    public static final class SemesterViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private RelativeLayout container;
        private CardView card;

        public SemesterViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.semesterLabel);
            this.container = itemView.findViewById(R.id.semesterContainer);
            this.card = itemView.findViewById(R.id.semesterCard);
        }

        public final CardView getCard() {
            return card;
        }

        public final RelativeLayout getContainer() {
            return container;
        }

        public final TextView getLabel() {
            return label;
        }
    }

}
