/*
 * Signs a user in with a username, a password and a device id, then stores the session in
 * PrefsHelper. "token" gets "Bearer " plus the access token, "tokenAuth" gets the API key, and
 * "daily_schedule" is written when present. Values from onNext sit in static fields, reached
 * through the Companion and through static accessors, until onComplete writes them and calls
 * onLoginSuccess. An error calls onLoginFailed and writes nothing. Because the fields are static,
 * every LoginPresenter shares them and they keep the last login's values.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import android.content.Context;
import android.util.Log;

import com.ic.projectabsensi.model.Login;
import app.net.callback.LoginView;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginPresenter {
    private LoginView view;
    private Context context;
    private ApiService baseApi;
    public static final Companion companion;

    public final LoginView getView() {
        return this.view;
    }

    public LoginPresenter( LoginView loginView,  Context context,  ApiService baseURLMhs) {
        Intrinsics.checkNotNullParameter(loginView, "loginView");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");
        this.view = loginView;
        this.context = context;
        this.baseApi = baseURLMhs;
    }

    public final void login( String username,  String password,  String deviceId) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        ApiService service = this.baseApi;
        Intrinsics.checkNotNull(service);
        APIMhs endpoints = service.getApi();
        // The login request runs on the io scheduler and its results arrive on the Android main
        // thread.
        endpoints.login(username, password, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {

                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                    }

                    // keep the credentials of the login result until the stream completes
                    public void onNext(Login t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Writing through companion and reading through the static getters both
                        // reach the same static fields.
                        LoginPresenter.companion.setAccessToken( t.getAccessToken());
                        LoginPresenter.companion.setApiKey( t.getApi_key());
                        LoginPresenter.companion.setDailySchedule( t.getDailySchedule());
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Log.d("splash bug", String.valueOf(e.getMessage()));
                        LoginView loginView = getView();
                        loginView.onLoginFailed();
                    }

                    public void onComplete() {
                        PrefsHelper prefs = PrefsHelper.INSTANCE;
                        Companion session = LoginPresenter.companion;
                        // The token is saved with a "Bearer " prefix, and the other presenters
                        // send it exactly as stored. A null access token would be stored as
                        // "Bearer null".
                        prefs.putString("token", "Bearer" + " " + session.getAccessToken());
                        // String.valueOf stores a null API key as the text "null".
                        prefs.putString("tokenAuth", String.valueOf(session.getApiKey()));
                        Boolean dailySchedule = session.getDailySchedule();
                        // Only a non-null flag is written, so when the flag is absent any earlier
                        // stored daily_schedule stays untouched.
                        if(dailySchedule!= null){
                            prefs.putBoolean("daily_schedule",dailySchedule);
                        }
                        LoginView loginView = getView();
                        loginView.onLoginSuccess(username, password);
                    }
                });
    }

    static {
        // The static initialiser creates the single Companion that all instances share.
        Companion instance = new
                Companion();
        companion = instance;
    }

    /**
     * A forwarding object: its getters and setters read and write the enclosing class's static
     * fields, and it holds no state of its own.
     */
    public static final class Companion {
        public final Boolean getDailySchedule() {
            return LoginPresenter.dailySchedule;
        }

        public final void setDailySchedule(Boolean value) {
            LoginPresenter.dailySchedule = value;
        }

        private Companion() {
        }

        public final String getAccessToken() {
            return LoginPresenter.accessToken;
        }

        public final void setAccessToken( String value) {
            LoginPresenter.accessToken = value;
        }

        public final String getApiKey() {
            return LoginPresenter.apiKey;
        }

        public final void setApiKey( String value) {
            LoginPresenter.apiKey = value;
        }

        /**
         * This overload takes a marker and only delegates to the private constructor.
         */
        public Companion( DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * apiKey starts as "" and dailySchedule as false until a login sets them. accessToken starts
     * null, which onComplete would store as "Bearer null" if no onNext had run.
     */
    private static String apiKey = "";
    private static Boolean dailySchedule = false;
    private static String accessToken;

    /**
     * These static accessors work on the same fields that the Companion uses.
     */
    public static final Boolean getDailySchedule(){
        return dailySchedule;
    }
    public static final String getAccessToken(){
        return accessToken;
    }

    public static final String getApiKey(){
        return apiKey;
    }

    public static final void setDailySchedule(Boolean value){
        dailySchedule = value;
    }
    public static final void setAccessToken( String value){
        accessToken = value;
    }

    public static final void setApiKey( String value){
        apiKey = value;
    }


}
