/*
 * Opens the one Room database that holds the stored profile. It is built once on the application
 * context, so it outlives any activity. The public instance field lets ApiTestBase close and clear
 * it after each test.
 */
package gamx.android.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ProfileDetailListTable.class}, version = 1, exportSchema = false)
public abstract class ProfileDatabase extends RoomDatabase {
    public static ProfileDatabase instance;

    public abstract ProfileDetailDao profileDetailDao();

    // synchronized stops two threads from each building a database when both find instance null at
    // the same time.
    public static synchronized ProfileDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ProfileDatabase.class, "profile_database")
                    .build();
        }
        return instance;
    }
}
