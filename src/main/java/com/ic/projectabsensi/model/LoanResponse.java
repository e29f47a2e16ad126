/*
 * Gson fills results and status from the JSON. A reply without one of them leaves that getter
 * returning null, so callers check before use.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of both loan lists, active and history.
 */
public final class LoanResponse {
    @SerializedName("results")
    private List<ResultLoanItem> results;

    @SerializedName("status")
    private StatusLoan status;

    public final List<ResultLoanItem> getResults() {
        return results;
    }

    public final StatusLoan getStatus() {
        return status;
    }
}
