/*
 * Gives screens the single profile database, obtained from ProfileDatabase.getInstance.
 */
package gamx.android.RoomDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The stored profile: written off the main thread, read as LiveData.
 */
public class RoomViewModel extends AndroidViewModel {
    public ProfileDatabase database;

    public RoomViewModel(@NonNull Application application) {
        super(application);
        database = ProfileDatabase.getInstance(application);
    }

    /**
     * Hands the insert to Room's query executor, because Room rejects database writes on the main
     * thread by default. This method returns before the row has been written.
     */
    public void InsertProfileDetailList(ProfileDetailListTable profileDetailListTable) {
        database.getQueryExecutor().execute(() -> database.profileDetailDao().insert(profileDetailListTable));
    }

    /**
     * Room runs this query off the main thread and posts the results. Observers get the stored
     * rows at first and a new list after each insert.
     */
    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
        return database.profileDetailDao().getProfileDetailList();
    }
}
