// Stand-in for the B4A runtime (served by no registry): a module's subs and the events raised to them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public final Context context;
    public final BALayout vg;
    public final Activity activity;
    public final String packageName;
    public final SharedProcessBA sharedProcessBA;
    private final BA processBA;
    private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
    private boolean paused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.packageName = packageName;
        activity = context instanceof Activity ? (Activity) context : null;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        applicationContext = context.getApplicationContext();
    }

    /** Events of an activity's views go to the subs of its process. */
    private BA subs() {
        return processBA == null ? this : processBA;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return subs().htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean value) {
        subs().paused = value;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        BA ba = subs();
        if (ba.paused && !allowDuringPause)
            return null;
        Method sub = ba.htSubs.get(event.toLowerCase(cul));
        if (sub == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        try {
            return sub.invoke(null, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** No module of this app starts an activity for a result, so there is no one to hand it to. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    /**
     * Always false here; B4A's runtime answers true when the app runs in its debugger's shell
     * mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String NumberToString(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }
}
