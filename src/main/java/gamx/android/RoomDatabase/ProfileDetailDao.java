/*
 * Writes and reads the profile_details table. An insert replaces any row with the same primary
 * key, and the query's LiveData emits again after each write, so readers see the newest profile.
 */
package gamx.android.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ProfileDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProfileDetailListTable profileDetailListTable);

    @Query("SELECT * FROM profile_details")
    LiveData<List<ProfileDetailListTable>> getProfileDetailList();
}
