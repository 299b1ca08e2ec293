/*
 * Inspects the app's tasks through ActivityManager, either to finish a given activity or to tell
 * whether MainActivity heads a task. Both methods use getRunningTasks below Android M and
 * getAppTasks from M on, and compare fully qualified class names without regard to case. A scan
 * stops at the first task whose info or base activity is missing, so later tasks are not examined.
 */
package it.qualebex.qualebex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import it.qualebex.qualebex.ui.activities.MainActivity;

import java.util.List;
import java.util.Objects;

public class ActivityRunning {

    public static void closeActivityRunning(Activity activityToClose) {
        // getCanonicalName is null for anonymous and local classes, so such activities are never
        // finished here.
        if (Objects.nonNull(activityToClose) && Objects.nonNull(activityToClose.getClass().getCanonicalName())) {
            ActivityManager am = (ActivityManager) activityToClose.getSystemService(Context.ACTIVITY_SERVICE);

            if (Objects.isNull(am)) {
                return;
            }

            // API 23 is the split point; below it, getRunningTasks(Integer.MAX_VALUE) requests
            // every running task.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
                for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
                    if (Objects.nonNull(taskInfo) && Objects.nonNull(taskInfo.baseActivity) && Objects.nonNull(taskInfo.baseActivity.getClassName())) {
                        // topActivity is compared only when present.
                        if (activityToClose.getClass().getCanonicalName().equalsIgnoreCase(taskInfo.baseActivity.getClassName()) || (Objects.nonNull(taskInfo.topActivity) && activityToClose.getClass().getCanonicalName().equalsIgnoreCase(taskInfo.topActivity.getClassName()))) {
                            // The scan continues after a match, so finish is called once for each
                            // task whose base or top activity matches.
                            activityToClose.finish();
                        }
                    } else {
                        // An incomplete task ends the whole method, even if later tasks would
                        // match.
                        return;
                    }

                }

            } else {
                // getAppTasks lists only the tasks that belong to this app.
                List<ActivityManager.AppTask> taskList = am.getAppTasks();
                if (Objects.isNull(taskList)) {
                    return;
                }

                for (ActivityManager.AppTask appTask : taskList) {
                    if (Objects.nonNull(appTask) && Objects.nonNull(appTask.getTaskInfo()) && Objects.nonNull(appTask.getTaskInfo().baseActivity) && Objects.nonNull(appTask.getTaskInfo().baseActivity.getClassName())) {
                        if (activityToClose.getClass().getCanonicalName().equalsIgnoreCase(appTask.getTaskInfo().baseActivity.getClassName()) || (Objects.nonNull(appTask.getTaskInfo().topActivity) && activityToClose.getClass().getCanonicalName().equalsIgnoreCase(appTask.getTaskInfo().topActivity.getClassName()))) {
                            activityToClose.finish();
                        }
                    } else {
                        return;
                    }

                }
            }

        }
    }

    /**
     * Returns a boxed Boolean, but every path yields true or false, never null.
     */
    public static Boolean isMainActivityRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (Objects.isNull(am)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> taskList = am.getAppTasks();
            if (Objects.isNull(taskList)) {
                return false;
            }
            for (ActivityManager.AppTask appTask : taskList) {
                if (Objects.nonNull(appTask) && Objects.nonNull(appTask.getTaskInfo()) && Objects.nonNull(appTask.getTaskInfo().baseActivity) && Objects.nonNull(appTask.getTaskInfo().baseActivity.getClassName())) {
                    // Only the base activity counts here; MainActivity sitting on top of another
                    // activity's task is not reported.
                    if (MainActivity.class.getCanonicalName().equalsIgnoreCase(appTask.getTaskInfo().baseActivity.getClassName())) {
                        return true;
                    }
                } else {
                    // The first incomplete task makes the answer false, whatever the tasks after
                    // it hold.
                    return false;
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
            if (Objects.isNull(taskList)) {
                return false;
            }
            for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
                if (Objects.nonNull(taskInfo) && Objects.nonNull(taskInfo.baseActivity) && Objects.nonNull(taskInfo.baseActivity.getClassName())) {
                    if (MainActivity.class.getCanonicalName().equalsIgnoreCase(taskInfo.baseActivity.getClassName())) {
                        return true;
                    }
                } else {
                    return false;
                }

            }
        }

        // Reached when the list is empty or no base activity matches.
        return false;
    }

}
