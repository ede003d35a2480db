/*
 * Keeps an app-wide record of activities in a static stack, so code can find, count or finish them
 * without holding its own references. Callers push activities, and the top of the stack is the one
 * pushed most recently. finishActivity, finishUntil, finishAll and restartApp remove entries and
 * finish them, and restartApp then ends the process unless it is asked to restart. getInstance
 * must run before finishAll or finishUntil, because those two read the stack directly.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {
    public volatile static ActivityStackManager instance;

    /**
     * Static and shared by every caller; getInstance creates it once along with the instance, and
     * pushActivity also creates it if it is still null.
     */
    public static Stack<Activity> activities;

    public static ActivityStackManager getInstance() {
        // Double-checked locking: the volatile instance lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                    activities = new Stack<>();
                }
            }
        }
        return instance;
    }

    /*
     *@关闭所有页面，及进程重启
     */
    public void restartApp(Context mContext, Boolean restart) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Any exception from finishing or from the system call is swallowed, so the finally
            // block still runs.
            activityMgr.restartPackage(mContext.getPackageName());
        } catch (Exception e) {
        } finally {
            if (!restart) {
                System.exit(0);
            }
        }
    }

    /*
     *@将Activity压入Activity栈
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /*
     *@获取栈顶的Activity
     */
    public Activity getTopActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack, and a null stack throws too; both are caught
            // and the method returns null.
            activity = activities.lastElement();
        } catch (Exception e) {
        }
        return activity;
    }


    public Activity findActivity(String lastActivity) {
        // Matches by substring, bottom of the stack first: with lastActivity
        // "app.ui.MainActivity", the first activity whose simple class name is "MainActivity" is
        // returned. Null entries are skipped.
        if (!TextUtils.isEmpty(lastActivity) && activities != null && !activities.isEmpty()) {
            Iterator<Activity> iterator = activities.iterator();

            Activity activity;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                activity = iterator.next();
            } while (activity == null || !lastActivity.contains(activity.getClass().getSimpleName()));

            return activity;
        } else {
            return null;
        }
    }

    /*
     *@结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activities != null && !activities.isEmpty()) {
                // The activity is removed from the stack and then finished, and it is finished
                // even if it was never pushed.
                if (activities.contains(activity)) activities.remove(activity);
            }
            activity.finish();
        }
    }

    /*
     *@结束所有Activity
     */
    public void finishAll() {
        // Finishes from bottom to top by index, then clears the stack in one step instead of
        // removing entries during the loop.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 判断Activity是否存活
     */
    public boolean hasActivity(Class<?> activityClass) {
        if (activities != null) {
            for (int i = 0, size = activities.size(); i < size; i++) {
                // Needs an exact class match, so subclasses do not count, and an activity that is
                // already finishing is not treated as alive.
                if (null != activities.get(i) && activityClass == activities.get(i).getClass()) {
                    if (!activities.get(i).isFinishing())
                        return true;
                }
            }
        }
        return false;
    }

    public void finishUntil(Class<?> activityClass) {
        // Finishes the top activity until the top is of the given class, which stays open; with no
        // match the stack ends empty. The loop ends because finishActivity removes the entry it
        // peeked.
        while (activities.size() != 0 && activities.peek().getClass() != activityClass) {
            finishActivity(activities.peek());
        }
    }
}
