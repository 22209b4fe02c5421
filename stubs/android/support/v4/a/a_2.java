// Stand-in for the support library's obfuscated permission check; hands on to the framework.
package android.support.v4.a;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** Whether this process holds the permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
