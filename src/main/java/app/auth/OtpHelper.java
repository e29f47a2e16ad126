/*
 * Reads three stored values and sends them to the authenticate call in the background. On a usable
 * reply it overwrites the token keys that other callers, such as SemesterPresenter, read for later
 * requests.
 */
package app.auth;

import android.content.Context;
import android.util.Log;

import com.ic.projectabsensi.model.AuthResponse;

import app.api.ApiService;
import app.common.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in again without a screen, with the stored username, password and device id, and stores the
 * new token and api key as LoginPresenter does, so an expired token is replaced.
 */
public final class OtpHelper {
    private final Context context;
    private final ApiService baseApi;

    public OtpHelper(Context context, ApiService baseApi) {
        this.context = context;
        this.baseApi = baseApi;
    }

    public final void relogin() {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        String username = prefs.getString("username");
        String password = prefs.getString("keyword");
        String deviceId = prefs.getString("deviceID");
        // If any of the three is missing, no call is made and the stored tokens stay as they were.
        if (username == null || password == null || deviceId == null) {
            return;
        }
        baseApi.getApi().authenticate(username, password, deviceId).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                AuthResponse body = response.body();
                // A non-2xx reply or an empty body changes nothing.
                if (response.isSuccessful() && body != null) {
                    // Stored with the scheme prefix, so an access token abc becomes "Bearer abc".
                    prefs.putString("token", "Bearer" + " " + body.getAccessToken());
                    prefs.putString("tokenAuth", String.valueOf(body.getApi_key()));
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                // A failed call is only logged, and a null message is logged as the text "null".
                Log.d("relogin", String.valueOf(t.getMessage()));
            }
        });
    }
}
