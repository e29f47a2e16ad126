package app.room.dao;

import com.ic.projectabsensi.room.entity.ProfileOffline;

import java.util.List;

public interface ProfileOfflineDao {

    public void insertProfile(ProfileOffline profileOfflineDao);

    public List<ProfileOffline>getAllProfiles();

    public void deleteAll();

    public String getNpmImg();

    public String getNpm();

    public String getName();
}
