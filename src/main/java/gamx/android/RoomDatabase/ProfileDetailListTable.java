/*
 * Room entity for that single row. Its list column is converted to and from JSON text by
 * ProfileDetailsConverter.
 */
package gamx.android.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import gamx.android.Models.ProfileDetailsModal;

import java.util.List;

/**
 * The signed-in member's profile. There is one row: every new profile replaces it.
 */
@Entity(tableName = "profile_details")
@TypeConverters(ProfileDetailsConverter.class)
public class ProfileDetailListTable {
    /**
     * Every instance starts with id 1, so the REPLACE insert overwrites the stored row instead of
     * adding a second one.
     */
    @PrimaryKey
    public int id = 1;
    /**
     * Room cannot store a List by itself, so this list goes into one text column through the
     * converter named on the class.
     */
    public List<ProfileDetailsModal> profileDetailsModals;

    public ProfileDetailListTable(List<ProfileDetailsModal> profileDetailsModals) {
        this.profileDetailsModals = profileDetailsModals;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }
}
