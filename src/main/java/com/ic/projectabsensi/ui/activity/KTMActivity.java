/*
 * Shows the logged-in student's card image, loaded through KtmPresenter, and lets the user save it
 * to the public Downloads folder or share it. onCreate applies the stored language, inflates the
 * binding, wires the listeners and starts a load. The result arrives through the KtmView callbacks
 * showKtm, showFailure or onError, and each of them dismisses the progress bar. Both save and
 * share render the image view's drawing cache to JPEG through saveBitmapToStream. A download
 * without write permission asks for it with request code 11 and retries in
 * onRequestPermissionsResult.
 */
package com.ic.projectabsensi.ui.activity;

import app.ui.binding.KtmBinding;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.KTMResponse;
import com.ic.projectabsensi.model.ResultKTM;

import app.api.ApiService;

import app.common.PrefsHelper;
import app.common.ProgressBarUtils;

import app.presenter.KtmPresenter;
import app.presenter.KtmView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class KTMActivity extends AppCompatActivity implements KtmView, View.OnClickListener {
   /**
    * Replaced with a new instance on every loadData call, so a refresh never reuses the previous
    * presenter.
    */
   public KtmPresenter presenter;

   private ProgressBarUtils mProgressBarUtils;

   private KtmBinding binding;

   private String studentName;

   /**
    * Target file in the public Downloads folder, named after the student; set at the end of
    * onCreate.
    */
   private File root;

   /**
    * Holds findViewById results keyed by view id, filled lazily by _$_findCachedViewById.
    */
   public Map<Integer, View> cachedViews = new LinkedHashMap<>();

   /**
    * Renders the KTM image view through its drawing cache as a JPEG at quality 100 and closes the
    * stream; the stream is closed either way, and any failure is rethrown unchanged.
    */
   private final void saveBitmapToStream(final FileOutputStream stream) {
      // Try-with-resources closes the stream even when compression throws. Enabling the cache
      // first lets getDrawingCache return a bitmap of what the view currently shows.
      try (FileOutputStream written = stream) {
         binding.ivKtm.setDrawingCacheEnabled(true);
         binding.ivKtm.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, written);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   private final boolean hasWritePermission() {
      return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * Overwrites root with the rendered JPEG, then announces it to the media scanner so galleries
    * list it. Any failure propagates to the caller, which shows a retry toast.
    */
   private final void saveKtmToFile() {
      try {
         final FileOutputStream stream = new FileOutputStream(root);
         saveBitmapToStream(stream);
         scanFile(root);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   private final void loadData() {
      // A fresh presenter is created here, then read back through the getter for the request.
      setPresenter(new KtmPresenter(new ApiService(), this));
      final KtmPresenter ktmPresenter = getPresenter();
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      // A missing username throws NullPointerException before any request is made; a missing
      // language falls back to "id".
      String username = Objects.requireNonNull(prefs.getString("username"));
      String language = prefs.getString("language");
      ktmPresenter.loadKtm(username, language == null ? "id" : language);
   }

   private static final void onBackClick(KTMActivity activity, View view) {
      activity.finish();
   }

   /**
    * Swipe-to-refresh path; the spinner it starts is stopped again in showKtm or onError.
    */
   private static final void onRefresh(KTMActivity activity) {
      activity.mProgressBarUtils.show();
      activity.loadData();
   }

   /**
    * Only button of the non-cancelable warning dialog, so acknowledging the warning always leaves
    * the screen.
    */
   private static final void onWarningDismissed(KTMActivity activity, DialogInterface dialog, int which) {
      activity.finish();
   }

   private final void scanFile(File root) {
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      intent.setData(Uri.fromFile(root));
      this.sendBroadcast(intent);
   }

   private final void requestWritePermission() {
      // Request code 11 is the value onRequestPermissionsResult checks before retrying the save.
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
   }

   private final void shareKtm() {
      try {
         // Writes the JPEG into cache/images, then exposes it through a FileProvider content Uri
         // instead of a file path. getUriForFile throws IllegalArgumentException if the file lies
         // outside the provider's configured paths.
         File cachePath = new File(this.getApplicationContext().getCacheDir(), "images");
         // The return value is ignored because the folder may already exist from an earlier share.
         cachePath.mkdirs();
         final FileOutputStream stream = new FileOutputStream(cachePath + "/KTM_" + this.studentName + ".jpg");
         this.saveBitmapToStream(stream);
         cachePath = new File(this.getApplicationContext().getCacheDir(), "images");
         // Rebuilds the same path written above; for a student named Ana both point to
         // cache/images/KTM_Ana.jpg.
         File newFile = new File(cachePath, "KTM_" + this.studentName + ".jpg");
         Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.ic.projectabsensi.ktmprovider", newFile);
         Intent intent = new Intent(Intent.ACTION_SEND);
         // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read the content Uri.
         intent.addFlags(1);
         intent.setDataAndType(uri, this.getContentResolver().getType(uri));
         intent.putExtra(Intent.EXTRA_STREAM, uri);
         this.startActivity(Intent.createChooser(intent, "Share Image"));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public final KtmPresenter getPresenter() {
      return this.presenter;
   }

   public final void setPresenter(KtmPresenter presenter) {
      this.presenter = presenter;
   }

   public View _$_findCachedViewById(int id) {
      Map<Integer, View> views = this.cachedViews;
      View view = views.get(id);
      // Only found views are stored, so an id that is missing now is looked up again on the next
      // call.
      if(view == null) {
         view = this.findViewById(id);
         if(view != null) {
            views.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void showFailure(String s) {
      this.mProgressBarUtils.dismiss();
      // Unlike onError, a failure closes the screen after a long toast.
      Toast.makeText(this.getApplicationContext(), this.getString(R.string.ktm_tidak_bisa_dicetak), 1).show();
      this.finish();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // A card that cannot be written is reported instead of closing the app.
      try {
         // Without permission nothing is saved here; the save happens later in
         // onRequestPermissionsResult if the user grants it.
         if(id == R.id.btn_download) {
            if(this.hasWritePermission()) {
               this.saveKtmToFile();
               Toast.makeText(this, this.getString(R.string.berhasil_unduh_ktm), 0).show();
            } else {
               this.requestWritePermission();
            }
         } else if(id == R.id.btn_share) {
            this.shareKtm();
         }
      } catch (Exception e) {
         Toast.makeText(this, this.getString(R.string.gagal_coba_kembali), Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String language = prefs.getString("language");
      // The locale is applied before the layout is inflated so the inflated views resolve strings
      // in the stored language, defaulting to "id".
      Locale locale = new Locale(language == null ? "id" : language);
      Configuration config = this.getBaseContext().getResources().getConfiguration();
      config.locale = locale;
      this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
      this.binding = KtmBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.mProgressBarUtils = new ProgressBarUtils(this);
      ActionBar supportActionBar = this.getSupportActionBar();
      if(supportActionBar != null) {
         // 16 is DISPLAY_SHOW_CUSTOM, so the bar shows only the custom title layout set next.
         supportActionBar.setDisplayOptions(16);
         supportActionBar.setCustomView(R.layout.actionbar_title_ktm);
      }

      ((ImageView)this._$_findCachedViewById(R.id.btnBack)).setOnClickListener(view -> onBackClick(this, view));
      // The first load starts before studentName and root are assigned. Save and share only run
      // from later clicks, after onCreate has finished.
      this.mProgressBarUtils.show();
      this.loadData();
      ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.swipeKTM)).setOnRefreshListener(() -> onRefresh(this));
      this.binding.btnDownload.setOnClickListener(this);
      this.binding.btnShare.setOnClickListener(this);
      // A missing student_name throws NullPointerException and aborts onCreate.
      this.studentName = Objects.requireNonNull(prefs.getString("student_name"));
      // For a student named Ana this resolves to Downloads/KTM_Ana.jpg.
      this.root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/KTM_" + this.studentName + ".jpg");
   }

   @Override
   public void onError(String s) {
      // The screen stays open and the refresh spinner is cleared, so the user can swipe to retry.
      this.mProgressBarUtils.dismiss();
      ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.swipeKTM)).setRefreshing(false);
      Toast.makeText(this.getApplicationContext(), this.getString(R.string.gagal_memuat), 0).show();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if(requestCode == 11) {
         // A grant result of 0 is PERMISSION_GRANTED; an empty array counts as denied.
         if(grantResults.length != 0 && grantResults[0] == 0) {
            try {
               this.saveKtmToFile();
            } catch (Exception e) {
               Toast.makeText(this, this.getString(R.string.gagal_coba_kembali), Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(this, this.getString(R.string.penyimpanan_tidak_diizinkan), 1).show();
         }
      }

   }

   @Override
   public void showKtm(KTMResponse body) {
      this.mProgressBarUtils.dismiss();
      ResultKTM result = body.getResult();
      String status = result != null ? result.getStatus() : null;

      // Comparing from the literal also handles a null result, which leaves status null and goes
      // to the warning branch.
      if("Aktif".equals(status)) {
         ResultKTM activeResult = body.getResult();
         // The hash field is decoded as Base64 with default flags. decodeByteArray returns null
         // for bytes it cannot parse, leaving the view blank.
         byte[] ktmImg = Base64.decode(activeResult.getHash(), 0);
         Bitmap bmp = BitmapFactory.decodeByteArray(ktmImg, 0, ktmImg.length);
         ((PhotoView)this._$_findCachedViewById(R.id.iv_ktm)).setImageBitmap(bmp);
      } else {
         // -1 is SCREEN_ORIENTATION_UNSPECIFIED.
         this.setRequestedOrientation(-1);
         View btnShare = this.binding.btnShare;
         // 8 is GONE; hiding both buttons keeps save and share from rendering a card that was
         // never shown.
         btnShare.setVisibility(8);
         View btnDownload = this.binding.btnDownload;
         btnDownload.setVisibility(8);
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(this.getString(R.string.peringatan));
         builder.setCancelable(false);
         ResultKTM warningResult = body.getResult();
         String message;
         // With no result the dialog shows only its title.
         if(warningResult != null) {
            message = warningResult.getMessage();
         } else {
            message = null;
         }

         builder.setMessage(message);
         builder.setPositiveButton("Ok", (dialog, which) -> onWarningDismissed(this, dialog, which));
         builder.create().show();
      }

      ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.swipeKTM)).setRefreshing(false);
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, and callers infer T as an unchecked type, so checked exceptions pass
      // undeclared. The RuntimeException return type lets callers write throw rethrow(e) to end a
      // path.
      throw (T) thrown;
   }
}
