/*
 * Mutable holder for one stored profile, the entity behind the ProfileOffline table. Its getters
 * and setters store values as given. The campus email is kept in campusEmail but is read and
 * written through getEmailAmikom and setEmailAmikom.
 */
package com.ic.projectabsensi.room.entity;

public final class ProfileOffline {

    private String angkatan;
    private String campusEmail;
    /**
     * Starts at 0 rather than null, so getId returns 0 until setId is called.
     */
    private Integer id = 0;
    private String name;
    private String npm;
    private String npmImg;
    private String passEmail;

    public final String getAngkatan() {
        return this.angkatan;
    }

    public final String getEmailAmikom() {
        return this.campusEmail;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNpm() {
        return this.npm;
    }

    public final String getNpmImg() {
        return this.npmImg;
    }

    public final String getPassEmail() {
        return this.passEmail;
    }

    public final void setAngkatan(String angkatan) {
        this.angkatan = angkatan;
    }

    public final void setEmailAmikom(String campusEmail) {
        this.campusEmail = campusEmail;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNpm(String npm) {
        this.npm = npm;
    }

    public final void setNpmImg(String npmImg) {
        this.npmImg = npmImg;
    }

    public final void setPassEmail(String passEmail) {
        this.passEmail = passEmail;
    }

    @Override
    public String toString() {
        // Leaves out id and passEmail; fields that were never set print as null inside the quotes.
        return "Mhs{nama = '" + this.name + "',emailCampus = '" + this.campusEmail + "',npm = '" + this.npm + "',npmImg = '" + this.npmImg + "',angkatan = '" + this.angkatan + "'}";
    }
}
