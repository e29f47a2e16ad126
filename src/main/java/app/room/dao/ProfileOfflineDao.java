/*
 * Declares profile storage operations: insert, read all, delete all, and single-column lookups of
 * NpmImg, Npm and name.
 */
package app.room.dao;

import com.ic.projectabsensi.room.entity.ProfileOffline;

import java.util.List;

public interface ProfileOfflineDao {

    public void insert(ProfileOffline profile);

    public List<ProfileOffline>getAll();

    public void deleteAll();

    public String getNpmImg();

    public String getNpm();

    public String getName();
}
