/*
 * Room calls these two methods to turn the profile list into a column value and back again.
 */
package gamx.android.RoomDatabase;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import gamx.android.Models.ProfileDetailsModal;
import gamx.android.Utility.JsonDeserializer;

import java.util.List;

/**
 * Stores the profile list as JSON text.
 */
public class ProfileDetailsConverter {
    @TypeConverter
    public static String fromList(List<ProfileDetailsModal> list) {
        return JsonDeserializer.serializeJson(list);
    }

    /**
     * The TypeToken supplies the element type that Java erases from List. With it, Gson builds
     * ProfileDetailsModal objects rather than generic maps.
     */
    @TypeConverter
    public static List<ProfileDetailsModal> toList(String json) {
        return JsonDeserializer.gson.fromJson(json, new TypeToken<List<ProfileDetailsModal>>() {}.getType());
    }
}
