/*
 * Shows the signed-in student's profile from a locally cached record, refreshes it from the server
 * through a presenter, and handles the reveal-password, logout and device-unbind actions.
 * onCreateView opens the Room database, reads the first cached row into profile, and builds the
 * presenter and progress dialog. onViewCreated then fills the views from that row, or, when there
 * is none, resets the text views and asks the presenter for the profile. Results come back through
 * the MhsCallback methods: showProfile replaces the cache and redraws, and the unbind callbacks
 * close the progress dialog. mContext and mActivity are set in onAttach and used by every later
 * step, and the stored language is applied to the resources in both onCreate and onResume.
 */
package app.billing;

import app.ui.binding.FragmentProfilBinding;
import app.ui.binding.ProfileBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Mhs;
import com.ic.projectabsensi.model.ResultResponse;
import com.ic.projectabsensi.room.ProfileDatabase;
import com.ic.projectabsensi.room.entity.ProfileOffline;
import com.ic.projectabsensi.ui.activity.ImagePreviewActivity;
import com.ic.projectabsensi.ui.activity.LoginActivity;
import com.ic.projectabsensi.ui.activity.SettingActivity;
import com.ic.projectabsensi.ui.activity.SplashActivity;

import app.net.callback.MhsCallback;

import app.api.ApiService;

import app.common.PrefsHelper;

import app.auth.OtpHelper;

import app.presenter.ProfilePresenter;

import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the callback target handed to ProfilePresenter; its fields carry state between the
 * lifecycle methods and the callback methods, so a callback can only draw while binding is
 * non-null.
 */
public final class ProfileFragment extends Fragment implements MhsCallback{
    /**
     * Set in onAttach(Context); onCreate, onCreateView and every dialog and toast below use it, so
     * none of them can run before the fragment is attached.
     */
    private Context mContext;
    /**
     * Set only by the onAttach(Activity) overload; used for the status bar window, the support
     * action bar, and finish() after logout or unbind.
     */
    private Activity mActivity;

    /**
     * Holds the boolean returned by commit() when logout removes the stored keyword, true when the
     * write succeeded.
     */
    private boolean keywordCleared;

    /**
     * Non-null only between onCreateView and onDestroyView; methods that touch views read it
     * through getBinding() and skip their UI work when it is null, for example when a server
     * response arrives after the view is gone.
     */
    private FragmentProfilBinding binding;

    /**
     * Starts as an empty record, but onCreateView replaces it with the first cached row or null;
     * null in onViewCreated means there is no cache, which triggers a server fetch instead of
     * filling the views.
     */
    private ProfileOffline profile = new ProfileOffline();
    /**
     * Emptied in onDestroyView so cached views are not held after the view hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Created in onCreateView with this fragment as its callback; the refresh and unbind handlers
     * call it, so it must exist before onViewCreated wires them.
     */
    public ProfilePresenter profilPresenter;
    /**
     * Replaced by a fresh OtpHelper in onCreate and again on every onResume; resetProfileState
     * calls relogin() on whichever instance is current.
     */
    public OtpHelper relogin;
    public ProfileDatabase profileDatabase;
    /**
     * Built once in onCreateView, shown when the user confirms unbinding and dismissed in both
     * unbind callbacks; setCancelable(false) keeps it on screen until one of those runs.
     */
    public ProgressDialog progressDialog;

    /**
     * Persiapkan UI awal sebelum onViewCreated.
     * Disini kita membuat ViewBinding dan panggil Database Room
     * */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Log.d("Language", "onCreateView current Lang: " + PrefsHelper.INSTANCE.getString("language"));
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentProfilBinding.inflate(inflater,container,false);

        //Panggil Database Room + instance
        setProfileDatabase(ProfileDatabase.Companion.getInstance(mContext));

        //Menampilkan data dari local database
        List<ProfileOffline> cached = getProfileDatabase().getProfileDao().getAll();
        // Only the first row is used; an empty table leaves profile null, which onViewCreated
        // treats as a signal to fetch from the server.
        profile = cached.isEmpty() ? null : cached.get(0);

        setProfilPresenter(new ProfilePresenter(this, new ApiService().getApi()));
        // Needs getString and mContext, which are available here because onAttach has already run.
        initProgressDialog();

        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
    Log.d("Language","onViewCreated current Lang: "+PrefsHelper.INSTANCE.getString("language"));

        // Warna status bar menjadi putih dengan ikon hitam
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar color needs API 21 and the light-status-bar flag that gives dark
            // icons needs API 23, so each step has its own version guard.
            Window window = mActivity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.white));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Objects.requireNonNull(mActivity.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views are wired only when both the root binding and its contentProfile binding exist.
        FragmentProfilBinding binding = getBinding();
        if (binding!=null){
            final ProfileBinding profileBinding = binding.contentProfile;
            if (profileBinding != null){

                //Data profil diambil dari database local
                if (profile != null){
                    profileBinding.tvRateMe.setText("v 5.0.1");
                    // Opens the app's store page through ACTION_VIEW, letting whatever app handles
                    // that link show it.
                    profileBinding.layoutRateMe.setOnClickListener(v -> {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ic.projectabsensi"));
                        startActivity(i);
                    });
                    // Puts the password row into its locked state: key icon, hidden-eye icon, row
                    // clickable, and the stored email password masked by
                    // PasswordTransformationMethod.
                    profileBinding.iconPassword.setImageResource(R.drawable.ic_key);
                    profileBinding.imgVisibility.setImageResource(R.drawable.ic_visibility_off_blue_24dp);
                    profileBinding.layoutPasswordProfil.setEnabled(true);
                    profileBinding.tvNpmProfile.setText(profile.getNpm());
                    profileBinding.tvNamaMhsProfile.setText(profile.getName());
                    profileBinding.tvEmailProfile.setText(profile.getEmailAmikom());
                    profileBinding.tvPasswordEmail.setText(profile.getPassEmail());
                    profileBinding.tvPasswordEmail.setTransformationMethod(new PasswordTransformationMethod());
                    // Clicking the locked row opens a password dialog; only an exact match with
                    // the value stored under "keyword" unmasks the email password and disables the
                    // row, so it stays unlocked until the views are redrawn.
                    profileBinding.layoutPasswordProfil.setOnClickListener(v -> {
                        Toast.makeText(mContext, getString(R.string.masukkan_password_akun_amikom), Toast.LENGTH_SHORT).show();
                        AppCompatDialog appCompatDialog = new AppCompatDialog(mContext);
                        //set fullscreen on device width
                        Objects.requireNonNull(appCompatDialog.getWindow()).setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        Objects.requireNonNull(appCompatDialog.getWindow()).setBackgroundDrawableResource(
                                android.R.color.transparent);
                        appCompatDialog.setContentView(
                                R.layout.dialog_show_password);
                        // personalize dialog layout
                        Button btnPasswordConfirm = appCompatDialog.findViewById(R.id.btnConfirmPassword);
                        btnPasswordConfirm.setOnClickListener(buttonConfirm -> {
                            // Empty input does nothing, with no toast and the dialog left open;
                            // for example, typing "abc" when the stored keyword is "abcd" shows
                            // the wrong-password toast and also keeps the dialog open.
                            if (((EditText) appCompatDialog.findViewById(R.id.etPassword)).getText().toString().length() > 0){
                                if (((EditText) appCompatDialog.findViewById(R.id.etPassword)).getText().toString().equals(PrefsHelper.INSTANCE.getString("keyword"))){
                                    // Removing the transformation method shows the password as
                                    // plain text.
                                    profileBinding.tvPasswordEmail.setTransformationMethod(null);
                                    profileBinding.iconPassword.setImageResource(R.drawable.ic_lock_open_blue_24dp);
                                    profileBinding.imgVisibility.setImageResource(R.drawable.ic_visibility_blue_24dp);
                                    profileBinding.layoutPasswordProfil.setEnabled(false);
                                    appCompatDialog.dismiss();
                                    Toast.makeText(mContext, getString(R.string.password_berhasil_dibuka), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(mContext, getString(R.string.password_salah), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        appCompatDialog.show();
                    });

                    // QR code dari NPM
                    try {
                        // Encodes the NPM string as a 1500 by 1500 pixel QR code; a
                        // WriterException is only logged, and the image view is left unchanged.
                        BitMatrix bitMatrix = new MultiFormatWriter().encode(profile.getNpm(), BarcodeFormat.QR_CODE, 1500, 1500);
                        Bitmap bitmap = new BarcodeEncoder().createBitmap(bitMatrix);
                        profileBinding.ivQrCodeNim.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    // The photo and its tap-to-preview handler are set only when the cached record
                    // has an image value, which is passed to ImagePreviewActivity under the
                    // "image_uri" extra.
                    profileBinding.tvTahunAngkatanProfile.setText(profile.getAngkatan());

                    // Kita load image mhs menggunakan Glide, kecuali NpmImg tidak ada
                    if (profile.getNpmImg() != null) {
                        Glide.with(mContext).load(profile.getNpmImg()).into(profileBinding.imgProfileBig);
                        profileBinding.imgProfileBig.setOnClickListener(view1 -> {
                            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                            intent.putExtra("image_uri", profile.getNpmImg());
                            startActivity(intent);
                        });
                    }

                } else {
                    // With no cached profile, the text views get their loaders reset and the
                    // server is asked for the profile, which showProfile later stores and draws.
                    resetProfileState();
                }
                // Refresh Layout
                profileBinding.swipeRefresh.setOnRefreshListener(() -> {
                    resetProfileState();
                    profileBinding.swipeRefresh.setRefreshing(false);
                });

                // Logout akun
                profileBinding.layoutLogout.setOnClickListener(view1 -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.peringatan))
                            .setMessage(getString(R.string.anda_yakin_ingin_keluar))
                            .setPositiveButton(getString(R.string.keluar), (dialog, which) -> {

                                // Logout removes the stored keyword, clears the login flag, then
                                // starts LoginActivity; finishing the host activity keeps Back
                                // from returning to this profile.
                                keywordCleared = PrefsHelper.INSTANCE.edit().remove("keyword").commit();

                                PrefsHelper.INSTANCE.putBoolean("login", false);
                                startActivity(new Intent(mContext, LoginActivity.class));
                                mActivity.finish();
                            })
                            .setNegativeButton(getString(R.string.batal), (dialog, which) -> dialog.dismiss());
                    builder.show();
                });
                // Lepas Akses
                profileBinding.layoutRemoveDevice.setOnClickListener(view1 ->{
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.peringatan));
                    builder.setMessage(getString(R.string.akun_dilepas));
                    builder.setPositiveButton(getString(R.string.lanjutkan), (dialogInterface, i) -> {
                        // The request is sent, the confirm dialog closed, and the blocking
                        // progress dialog shown; it stays up until onUnbindSuccess or
                        // showUnbindError dismisses it.
                        getProfilPresenter().unbindDevice();
                        dialogInterface.dismiss();
                        getProgressDialog().show();
                    });
                    builder.setNegativeButton(getString(R.string.batal), (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                });
            }
        }

        ((AppCompatActivity) mActivity).setSupportActionBar(getBinding() != null ? getBinding().toolbarProfile : null);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        Log.d("Language","current Lang: "+PrefsHelper.INSTANCE.getString("language"));
        String lang = PrefsHelper.INSTANCE.getString("language"); // Ambil nilai bahasa dari PrefsHelper
        // Falls back to "id" when no language is stored, then writes that locale into the shared
        // resources configuration so strings loaded afterwards, including those in onCreateView,
        // resolve in it.
        if (lang == null) {
            lang = "id";
        }
        Locale locale = new Locale(lang);
        Configuration configuration = mContext.getResources().getConfiguration();
        configuration.locale = locale;
        mContext.getResources().updateConfiguration(configuration, mContext.getResources().getDisplayMetrics());
        // Replaced again in onResume before its first relogin() call.
        setRelogin(new OtpHelper(mContext,new ApiService()));
    }

    @Override
    public void onResume(){
        super.onResume();

        // A new OtpHelper is built and relogin() runs every time the fragment resumes; the stored
        // language is also reapplied, affecting strings loaded from this point on.
        setRelogin(new OtpHelper(mContext,new ApiService()));
        getRelogin().relogin();
        Log.d("Language","onResume current Lang: "+PrefsHelper.INSTANCE.getString("language"));
        String lang = PrefsHelper.INSTANCE.getString("language"); // Ambil nilai bahasa dari PrefsHelper
        if (lang == null) {
            lang = "id";
        }
        Locale locale = new Locale(lang);

        Configuration configuration = mContext.getResources().getConfiguration();
        configuration.locale = locale;
        mContext.getResources().updateConfiguration(configuration, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater){
        // Adds the menu_profile items to the activity's action bar.
        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // The intent is built for every item but started only for item_setting; any other item
        // falls through to the default, which returns false.
        Intent intent = new Intent(mContext, SettingActivity.class);
        if (item.getItemId() == R.id.item_setting){
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The Context overload's super call invokes this overload with the host activity, so a single
     * attach sets both mActivity and mContext.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public void onDestroyView(){
        // Clearing binding lets the view tree be released; a server response arriving later finds
        // null and skips all view updates.
        super.onDestroyView();
        binding = null;
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    private FragmentProfilBinding getBinding() {
        return binding;
    }

    public final ProfilePresenter getProfilPresenter() {
        return profilPresenter;
    }

    public final void setProfilPresenter(ProfilePresenter profilPresenter) {
        this.profilPresenter = profilPresenter;
    }

    public final ProfileDatabase getProfileDatabase() {
        return profileDatabase;
    }

    public final void setProfileDatabase(ProfileDatabase profileDatabase) {
        this.profileDatabase = profileDatabase;
    }

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public final OtpHelper getRelogin() {
        return relogin;
    }

    public final void setRelogin(OtpHelper relogin) {
        this.relogin = relogin;
    }

    /**
     * Implementasi ProfileView
     * */

    @Override
    public void showProfile( Mhs mhs){

        // The cache keeps a single profile: all rows are deleted before the new one is inserted,
        // and the first row is read back so profile matches what Room stored.
        getProfileDatabase().getProfileDao().deleteAll();

        ProfileOffline profileOffline = new ProfileOffline();
        profileOffline.setAngkatan(mhs.getAngkatan());
        profileOffline.setName(mhs.getNama());
        profileOffline.setNpmImg(mhs.getNpmImg());
        profileOffline.setNpm(mhs.getNpm());
        // When the response has no email, fixed placeholder texts are stored for both the email
        // and its password; otherwise both are copied from the response as they are.
        if (mhs.getEmailAmikom() == null){
            profileOffline.setEmailAmikom("Tidak Tersedia");
            profileOffline.setPassEmail("-");
        } else {
            profileOffline.setEmailAmikom(mhs.getEmailAmikom());
            profileOffline.setPassEmail(mhs.getPassEmail());
        }
        getProfileDatabase().getProfileDao().insert(profileOffline);

        List<ProfileOffline> list = getProfileDatabase().getProfileDao().getAll();
        profile = list.get(0);

        // If the view was destroyed before the response arrived, the cache is still updated but no
        // views are touched.
        FragmentProfilBinding binding = getBinding();
        if (binding!=null){
            final ProfileBinding profileBinding = binding.contentProfile;
            if (profileBinding != null){
                // Redraws the locked password row and text fields the same way onViewCreated does,
                // so a refresh relocks a password that had been revealed.
                profileBinding.iconPassword.setImageResource(R.drawable.ic_key);
                profileBinding.imgVisibility.setImageResource(R.drawable.ic_visibility_off_blue_24dp);
                profileBinding.layoutPasswordProfil.setEnabled(true);
                profileBinding.tvNpmProfile.setText(profile.getNpm());
                profileBinding.tvNamaMhsProfile.setText(profile.getName());
                profileBinding.tvEmailProfile.setText(profile.getEmailAmikom());
                profileBinding.tvRateMe.setText("v 5.0.1");
                profileBinding.layoutRateMe.setOnClickListener(v -> {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ic.projectabsensi"));
                    startActivity(i);
                });
                profileBinding.tvPasswordEmail.setText(profile.getPassEmail());
                profileBinding.tvPasswordEmail.setTransformationMethod(new PasswordTransformationMethod());

                profileBinding.layoutPasswordProfil.setOnClickListener(v -> {
                    Toast.makeText(mContext, getString(R.string.masukkan_password_akun_amikom), Toast.LENGTH_SHORT).show();
                    AppCompatDialog appCompatDialog = new AppCompatDialog(mContext);
                    //set fullscreen on device width
                    Objects.requireNonNull(appCompatDialog.getWindow()).setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    Objects.requireNonNull(appCompatDialog.getWindow()).setBackgroundDrawableResource(
                            android.R.color.transparent);
                    appCompatDialog.setContentView(
                            R.layout.dialog_show_password);
                    // personalize dialog layout
                    Button btnPasswordConfirm = appCompatDialog.findViewById(R.id.btnConfirmPassword);
                    btnPasswordConfirm.setOnClickListener(buttonConfirm -> {
                        if (((EditText) appCompatDialog.findViewById(R.id.etPassword)).getText().toString().length() > 0 ){
                            if (((EditText) appCompatDialog.findViewById(R.id.etPassword)).getText().toString().equals(PrefsHelper.INSTANCE.getString("keyword"))){
                                profileBinding.tvPasswordEmail.setTransformationMethod(null);
                                profileBinding.iconPassword.setImageResource(R.drawable.ic_lock_open_blue_24dp);
                                profileBinding.imgVisibility.setImageResource(R.drawable.ic_visibility_blue_24dp);
                                profileBinding.layoutPasswordProfil.setEnabled(false);
                                appCompatDialog.dismiss();
                                Toast.makeText(mContext, getString(R.string.password_berhasil_dibuka), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext, getString(R.string.password_salah), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    appCompatDialog.show();
                });

                profileBinding.tvTahunAngkatanProfile.setText(profile.getAngkatan());

                // Image handling is skipped only when the response has no image and the stored one
                // is empty; for example, a null image from the server leaves a null stored value,
                // so the method returns early and any earlier photo and click handler stay in
                // place.
                if (mhs.getNpmImg() == null && TextUtils.isEmpty(profile.getNpmImg())) {
                    // Jika NpmImg tidak ada atau kosong, jangan lakukan apa-apa
                    return;
                } else {
                    // Lakukan proses Glide dan ImageView sesuai kebutuhan
                    Glide.with(mContext).load(profile.getNpmImg()).into(profileBinding.imgProfileBig);
                    profileBinding.imgProfileBig.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                        intent.putExtra("image_uri", profile.getNpmImg());
                        startActivity(intent);
                    });
                }
            }
        }
    }

    /**
     * Reset UI Profil ke kondisi awal
     * */
    private void resetProfileState() {
        FragmentProfilBinding binding = getBinding();
        if (binding!=null){
            final ProfileBinding profileBinding = binding.contentProfile;
            if (profileBinding != null){
                // Each text view's loader is reset before the request is made.
                profileBinding.tvNpmProfile.resetLoader();
                profileBinding.tvNamaMhsProfile.resetLoader();
                profileBinding.tvPasswordEmail.resetLoader();
                profileBinding.tvEmailProfile.resetLoader();
                profileBinding.tvRateMe.resetLoader();
                profileBinding.tvTahunAngkatanProfile.resetLoader();
            }
        }
        // relogin() is called before the profile request, which sends the value currently stored
        // under "token".
        getRelogin().relogin();

        getProfilPresenter().getProfile(PrefsHelper.INSTANCE.getString("token"));
    }

    // Inisiasi progressDialog
    private void initProgressDialog(){
        // Needs mContext and getString, so it can run only after attach; onCreateView is where it
        // is called.
        setProgressDialog(new ProgressDialog(mContext));
        getProgressDialog().setTitle(getString(R.string.app_name));
        getProgressDialog().setMessage(getString(R.string.sedang_melepas_akun_dari_perangkat_ini));
        getProgressDialog().setProgressStyle(ProgressDialog.STYLE_SPINNER);
        getProgressDialog().setCancelable(false);
    }

    /**
     * Load Profil Gagal
     * */
    @Override
    public void showLoadError(){
        // Only a toast is shown; the views keep whatever they showed before the failed load.
        Toast.makeText(
                mContext,
                getString(R.string.gagal_memuat), Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Automasi untuk melepas akun
     * */
    @Override
    public void onUnbindSuccess( ResultResponse body){
        // The spinner is dismissed before any navigation so it does not outlive the screen.
        getProgressDialog().dismiss();

        // Each key is removed with its own synchronous commit; keyword, ttl and deviceID are
        // cleared and login set false, then SplashActivity starts and the host activity finishes,
        // so the app starts over with no stored login.
        PrefsHelper.INSTANCE.edit().remove("keyword").commit();
        PrefsHelper.INSTANCE.edit().remove("ttl").commit();
        PrefsHelper.INSTANCE.edit().remove("deviceID").commit();
        PrefsHelper.INSTANCE.putBoolean("login", false);

        Toast.makeText(mContext, getString(R.string.berhasil_melepas_perangkat), Toast.LENGTH_LONG).show();

        // Arahkan ke Splash Activity karena sudah di unbind
        Intent i = new Intent(mContext, SplashActivity.class);
        startActivity(i);
        mActivity.finish();
    }
    @Override
    public void showUnbindError( String s){
        // The error text passed in is not shown; the toast always uses the same fixed message
        // after dismissing the spinner.
        getProgressDialog().dismiss();
        Toast.makeText(
                mContext,
                getString(R.string.gagal_melepas_perangkat),
                Toast.LENGTH_LONG
        ).show();
    }
}
