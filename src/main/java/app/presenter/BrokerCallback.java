/*
 * Handles the reply to the message-broker lookup that OtpPresenter.loadBrokerInfo enqueues. It
 * stores the broker's host name under "hostname_otp" and its status under "status" in PrefsHelper.
 * No view is told anything: non-200 responses are ignored and failures are only logged. In those
 * cases readers of the two preferences keep whatever values were stored before.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import retrofit2.Callback;

import android.util.Log;

import com.ic.projectabsensi.model.MessageBrokerResponse;
import com.ic.projectabsensi.model.Result;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BrokerCallback implements Callback<MessageBrokerResponse> {
    /**
     * The constructor is package-private, so instances are created inside app.presenter, as
     * OtpPresenter does.
     */
    BrokerCallback() {
    }

    public void onResponse( Call<MessageBrokerResponse> call,  Response<MessageBrokerResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            if (response.code() == 200) {
                StringBuilder logLine = (new StringBuilder()).append("hostname : ");
                MessageBrokerResponse body = response.body();
                Result result = body != null ? body.getResult() : null;
                // Logging tolerates a null body or a null result and prints "hostname : null" in
                // that case.
                Log.d("onResponseBroker", logLine.append(result != null ? result.getHostName() : null).toString());
                MessageBrokerResponse brokerResponse = response.body();
                if (brokerResponse != null) {
                    Result brokerResult = brokerResponse.getResult();
                    if (brokerResult != null) {
                        String hostName = brokerResult.getHostName();
                        // Each value is written only when it is non-null, so a response missing
                        // one field leaves the earlier stored value for that key in place.
                        if (hostName != null) {
                            PrefsHelper.INSTANCE.putString("hostname_otp", hostName);
                        }
                        // The broker's status ("on") tells NewsService's callers whether news comes by the broker.
                        if (brokerResult.getStatus() != null) {
                            PrefsHelper.INSTANCE.putString("status", brokerResult.getStatus());
                        }
                    }
                }
            }
        }
    }

    public void onFailure( Call<MessageBrokerResponse> call,  Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.d("onFailureBroker", "error msg -> " + t);
    }
}
