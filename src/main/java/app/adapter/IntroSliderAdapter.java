/*
 * Supplies the pages of an intro slideshow, each built from a title, description and image taken
 * from three parallel arrays at the same index. The page count comes from descriptions, so titles
 * and images must be at least that long. Only the final page gets a button. Tapping it reads the
 * saved "deviceID" preference to choose the next screen, starts that screen, and finishes the
 * hosting activity so the slides are no longer on the back stack.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.ui.activity.FormReqOTP;
import com.ic.projectabsensi.ui.activity.LoginActivity;

import app.common.PrefsHelper;
import com.smarteist.autoimageslider.SliderViewAdapter;

public final class IntroSliderAdapter extends SliderViewAdapter<IntroSliderAdapter.IntroSliderViewHolder> {
    public static final class IntroSliderViewHolder extends SliderViewAdapter.ViewHolder {
        private final Button button;

        private final TextView descText;

        private final ImageView image;
        private final RelativeLayout layout;

        private final TextView titleText;

        public IntroSliderViewHolder(final View view) {
            super(view);
            final TextView titleView = view.findViewById(R.id.tvTitleItemPetunjuk);
            this.titleText = titleView;
            final TextView descView = view.findViewById(R.id.tvDeskripsiItemPetunjuk);
            this.descText = descView;
            final ImageView imageView = view.findViewById(R.id.imgItemPetunjuk);
            this.image = imageView;
            final Button buttonView = view.findViewById(R.id.btItemPetunjuk);
            this.button = buttonView;
            final RelativeLayout layoutView = view.findViewById(R.id.layout_slider_petunjuk);
            this.layout = layoutView;
        }

        public final Button getButton() {
            return this.button;
        }

        public final TextView getDescriptionText() {
            return this.descText;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }
    }

    /**
     * The hosting activity, used to start the next screen and then finished when the intro ends.
     */
    private Activity activity;

    private String[] descriptions;
    /**
     * Drawable resource ids, one per page, passed to setImageResource.
     */
    private Integer[] images;
    private String[] titles;

    public IntroSliderAdapter(final Activity activity, final Integer[] listGambar, final String[] listTitle, final String[] listDesc) {
        this.activity = activity;
        this.images = listGambar;
        this.titles = listTitle;
        this.descriptions = listDesc;
    }

    private static final void onFinishClick(final IntroSliderAdapter adapter, final View view) {
        navigateAfterIntro(adapter);
    }

    // A device that already has an ID goes to login, otherwise it must request an OTP first
    private static final void navigateAfterIntro(final IntroSliderAdapter adapter) {
        final String deviceId = PrefsHelper.INSTANCE.getString("deviceID");
        if (deviceId != null) {
            final android.content.Intent intent = new android.content.Intent(adapter.activity.getApplicationContext(), LoginActivity.class);
            intent.setFlags(268435456);
            adapter.activity.getApplicationContext().startActivity(intent);
        } else {
            adapter.activity.startActivity(new android.content.Intent(adapter.activity.getApplicationContext(), FormReqOTP.class));
        }

        // Runs after either branch, so the intro activity closes whichever screen opens next.
        adapter.activity.finish();
    }

    @Override
    public void onBindViewHolder(final IntroSliderViewHolder holder, final int position) {
        // With 4 descriptions, lastIndex is 3, so pages 0 to 2 take the first branch and only page
        // 3 shows the button and gets the click listener.
        final int lastIndex = descriptions.length - 1;

        if (position != lastIndex) {
            holder.getButton().setVisibility(8);
        } else {
            holder.getButton().setVisibility(0);
            final IntroSliderAdapter adapter = this;
            holder.getButton().setOnClickListener(view -> IntroSliderAdapter.onFinishClick(adapter, view));
        }

        // Titles and images are indexed by the same position as descriptions. If either array is
        // shorter, this throws ArrayIndexOutOfBoundsException.
        holder.getTitleText().setText(this.titles[position]);
        holder.getDescriptionText().setText(this.descriptions[position]);
        holder.getImage().setImageResource(this.images[position]);
    }

    @Override
    public IntroSliderViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_petunjuk, parent, false);
        return new IntroSliderViewHolder(view);
    }

    @Override
    public int getCount() {
        // Only descriptions is counted, so it defines how many pages exist and where the button
        // appears.
        return descriptions.length;
    }
}
