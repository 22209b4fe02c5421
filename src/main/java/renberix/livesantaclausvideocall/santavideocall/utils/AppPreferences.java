/*
 * Static helpers that read and write int and string values in a single SharedPreferences file.
 * Each call fetches the preferences again through the given Context into the static prefs field,
 * so no setup call is needed. Writes use apply(), which saves asynchronously.
 */
package renberix.livesantaclausvideocall.santavideocall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static String prefsName = "MyApp";
    static SharedPreferences prefs;

    public static int readInt(String str, int i, Context context) {
        // All methods share the one "MyApp" file, private to this app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(str, i);
    }

    public static String readString(String str, String str2, Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(str, str2);
    }

    public static void writeInt(String str, int i, Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    // Returns true only when a new, different value was stored.
    public static boolean writeString(String str, String str2, Context context) {
        // For example, if "a" is stored and "a" is written, the method returns false and writes
        // nothing; a null value also returns false. A missing key reads as "", so writing "" to a
        // missing key stores nothing either.
        if (str2 == null || readString(str, "", context).equals(str2)) {
            return false;
        }
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(str, str2);
        edit.apply();
        return true;
    }
}
