/*
 * Pairs an npm value with a status string, both plain fields with no JSON key mapping.
 */
package com.ic.projectabsensi.model;

public final class FirebaseModel {
    private String npm;
    private String status;

    /**
     * Delegates to the two-argument constructor, so a default-built instance holds empty strings
     * instead of null.
     */
    public FirebaseModel() {
        this("", "");
    }

    public FirebaseModel(String npm, String status) {
        super();
        this.npm = npm;
        this.status = status;
    }

    public final String getNpm() {
        return this.npm;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setNpm(String npm) {
        this.npm = npm;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
