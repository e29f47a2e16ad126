/*
 * Collects the six views of the OTP-input layout, including a third-party PinView, under a
 * ConstraintLayout root. The static inflate overloads create the tree and defer to bind. bind
 * checks each required id in a fixed sequence and throws at the first absence, naming it. As a
 * result, a returned binding always holds non-null references to the button, success image, pin
 * view, progress bar and both text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class InputOtpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLanjut;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvInputOtp;

  private InputOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLanjut,
      @NonNull ImageView ivSuccess, @NonNull PinView otpView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvInputOtp) {
    this.rootView = rootView;
    this.btnLanjut = btnLanjut;
    this.ivSuccess = ivSuccess;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvInputOtp = tvInputOtp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout standalone: there is no parent, so there are no parent layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the explicit addView attaches the root, so it is never added twice. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_input_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_lanjut is checked first. If it and otp_view are both missing, the exception names
      // btn_lanjut, and the later lookups are skipped.
      id = R.id.btn_lanjut;
      Button btnLanjut = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLanjut == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // The view found under otp_view must really be a PinView; a different widget with that id
      // fails on this cast with ClassCastException rather than being reported as missing.
      PinView otpView = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_input_otp;
      TextView tvInputOtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputOtp == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the argument order must match the private
      // constructor's parameters.
      return new InputOtpBinding((ConstraintLayout) rootView, btnLanjut, ivSuccess, otpView,
          progressBar, tvCountDownTimer, tvInputOtp);
    }
    // The id value comes from whichever assignment ran last before the break. For example, if
    // tvCountDownTimer is the first lookup to return null, the message ends in
    // ":id/tvCountDownTimer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
