package process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Tells the app's main process, named after the package, from the others the app runs in, which
 * skip the application's initialisation.
 */
public final class ProcessCheck {
    private final Context context;

    private ProcessCheck(Context context) {
        this.context = context;
    }

    public static ProcessCheck from(Context context) {
        return new ProcessCheck(context);
    }

    /** True in a process other than the main one; false when the process name cannot be read. */
    public boolean shouldSkipInit() {
        String name = processName();
        return name != null && !name.equals(context.getPackageName());
    }

    private String processName() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
