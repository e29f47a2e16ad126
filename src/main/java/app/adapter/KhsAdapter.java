/*
 * Shows course results as cards with the code, course name, credit count and grade. The card
 * colour is chosen from the grade letter. Every bind sets fresh fade animations on the card and
 * its parts. The holder looks up its views once, in its constructor, and exposes them through
 * getters.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.KhsItem;

import java.util.List;


public final class KhsAdapter extends RecyclerView.Adapter<KhsAdapter.KhsViewHolder> {


   private final List<KhsItem> items;
   private Context context;

   public KhsAdapter(List<KhsItem> items, Context context) {
      this.items = items;
      this.context = context;
   }

   @Override
   public void onBindViewHolder(KhsViewHolder holder, int position) {
      // New animations are loaded and set on every bind, so they run each time a row is bound,
      // including rows scrolled back into view.
      holder.getCardView().setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_scale_anim));
      holder.getGradeText().setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_transition));
      holder.getDetailLayout().setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_transition));
      holder.getSksText().setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_transition));
      holder.getCodeText().setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_transition));
      List<KhsItem> items = this.items;
      KhsItem item = items.get(position);
      TextView codeText = holder.getCodeText();
      codeText.setText(item.getKode());
      // Card colour follows the grade; grades D, E and missing grades share the red colour, and
      // any other grade keeps the plain card
      holder.getCardView().setCardBackgroundColor(Color.WHITE);
      if (item.getNilai() != null) {
         // The comparison is an exact String match, so a lowercase "a" matches nothing and the
         // card stays white. Trace: "B" fails the "A" test, matches "B", and gets the second
         // colour.
         Object grade = item.getNilai();
         if (grade.equals("A")) {
            CardView cardView = holder.getCardView();
            String color = "#2F80ED";
            cardView.setCardBackgroundColor(Color.parseColor(color));
         } else {
            grade = item.getNilai();
            if (grade.equals("B")) {
               CardView cardView = holder.getCardView();
               String color = "#219653";
               cardView.setCardBackgroundColor(Color.parseColor(color));
            } else {
               grade = item.getNilai();
               if (grade.equals("C")) {
                  CardView cardView = holder.getCardView();
                  String color = "#F8A52A";
                  cardView.setCardBackgroundColor(Color.parseColor(color));
               } else {
                  grade = item.getNilai();
                  // A "D" falls to the else branch; any other grade goes on to the "E" test. Both
                  // paths set the same colour.
                  if (!grade.equals("D")) {
                     grade = item.getNilai();
                     if (grade.equals("E")) {
                        CardView cardView = holder.getCardView();
                        String color = "#EB5757";
                        cardView.setCardBackgroundColor(Color.parseColor(color));
                     }
                  } else {
                     CardView cardView = holder.getCardView();
                     String color = "#EB5757";
                     cardView.setCardBackgroundColor(Color.parseColor(color));
                  }
               }
            }
         }
      } else {
         CardView cardView = holder.getCardView();
         String color = "#EB5757";
         cardView.setCardBackgroundColor(Color.parseColor(color));
      }

      TextView gradeText;
      String gradeLabel;
      // A missing grade shows as "n/a" rather than "null".
      if (item.getNilai() == null) {
         gradeText = holder.getGradeText();
         gradeLabel = "n/a";
      } else {
         gradeText = holder.getGradeText();
         gradeLabel = String.valueOf(item.getNilai());
      }
      gradeText.setText(gradeLabel);

      TextView nameText = holder.getNameText();
      nameText.setText(item.getNamaMk());
      TextView sksText = holder.getSksText();
      // A credit count of 3 shows as "3 SKS".
      sksText.setText(item.getJmlSks() + " SKS");
   }

   @Override
   public KhsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_khs, parent, false);
      return new KhsViewHolder(view);
   }

   @Override
   public int getItemCount() {
      List<KhsItem> items = this.items;
      // A null list counts as empty.
      return items != null ? items.size() : 0;
   }

   public final class KhsViewHolder extends RecyclerView.ViewHolder {

      private TextView codeText;
      private TextView nameText;
      private TextView sksText;
      private TextView gradeText;
      private CardView cardView;
      private LinearLayout detailLayout;
      private final CardView gradeCard;

      /**
       * Each view is looked up once per holder, not on each bind.
       */
      public KhsViewHolder(View itemView) {
         super(itemView);
         this.codeText = itemView.findViewById(R.id.khsCode);
         this.gradeText = itemView.findViewById(R.id.khsGrade);
         this.sksText = itemView.findViewById(R.id.khsSks);
         this.nameText = itemView.findViewById(R.id.khsCourseName);
         this.cardView = itemView.findViewById(R.id.khsCard);
         this.detailLayout = itemView.findViewById(R.id.khsDetailLayout);
         this.gradeCard = itemView.findViewById(R.id.khsGradeCard);
      }

      public final CardView getCardView() {
         return this.cardView;
      }

      public final TextView getCodeText() {
         return this.codeText;
      }

      public final LinearLayout getDetailLayout() {
         return this.detailLayout;
      }

      public final TextView getNameText() {
         return this.nameText;
      }

      public final TextView getGradeText() {
         return this.gradeText;
      }

      public final TextView getSksText() {
         return this.sksText;
      }
   }
}
