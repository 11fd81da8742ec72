/*
 * Gives one short vibration on the device's default vibrator, picking the system API by Android
 * version.
 */
package gamx.android.Utility;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public class VibratorUtils {
    public static void vibrate(Context mContext){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            Vibrator vibrator = vibratorManager.getDefaultVibrator();
            // Runs 100 ms at amplitude 1, the weakest nonzero level on the 1–255 scale.
            vibrator.vibrate(VibrationEffect.createOneShot(100, 1));
        }else {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Runs 500 ms at default strength, so older devices get a longer pulse.
            vibrator.vibrate(500);
        }
    }
}
