/*
 * Shows a blue-mode score list: on creation it loads the "concursantes" layout, posts a SQL query
 * to the scores server and fills the list view from the tab-separated reply. onCreate builds the
 * process BA and its table of underscore subs once per process. It then polls every 5 ms until the
 * layout has a width, and afterFirstLayout builds the activity BA and raises "globals" and then
 * "activity_create" by name through processBA. The static subs reach the live instance only
 * through mostCurrent. onPause and onResume flip the shared paused flag, so events raised without
 * allowDuringPause are dropped while paused.
 */
package norlavex.brain;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class consulta_azul extends Activity implements B4AActivity{
	/**
	 * Set by WaitForLayout once the layout has a non-zero width; onCreate clears it so every new
	 * instance waits for its own first layout pass.
	 */
	static boolean afterFirstLayout;
	public static consulta_azul mostCurrent;
	public static BA processBA;
	/**
	 * Gates the one-time creation of processBA and is passed to activity_create as its firsttime
	 * argument; it is cleared right after that sub runs.
	 */
	static boolean isFirst = true;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process BA and its sub table outlive any one instance, so later instances reuse them
        // instead of rebuilding.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "norlavex.brain", "norlavex.brain.consulta_azul");
            processBA.loadHtSubs(getClass());
        }
        // no title bar, full screen
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before WaitForLayout is posted, because that runnable reaches the layout only
        // through this field.
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views placed by LoadLayout need the layout's size, which stays zero until the first
        // layout pass, so creation continues from WaitForLayout instead of here.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private static class WaitForLayout implements Runnable {
        public void run() {
            // Stops polling once a pass has already completed, or once onPause has cleared
            // mostCurrent.
            if (afterFirstLayout || mostCurrent == null)
                return;
            // A width of 0 means no layout pass has happened yet, so the runnable re-posts itself
            // 5 ms later and checks again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // An instance that was replaced by a newer one while it waited does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "norlavex.brain", "norlavex.brain.consulta_azul");
        // Held weakly, so the long-lived process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        azul.initializeProcessGlobals();
        // Must come before activity_create: _activity_create dereferences _label1 and _hc, which
        // _globals creates. Because throwErrorIfMissingSub is false, a missing sub is silently
        // skipped.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (consulta_azul) Create, isFirst = " + isFirst + " **");
        // allowDuringPause is true because the paused flag may still be set by an earlier
        // instance's onPause; it is cleared only after this call.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        processBA.setActivityPaused(false);
    }

    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause arrives before afterFirstLayout has run; in that
        // case there is no dialog to dismiss and no flag to set.
        if (_activity == null) {
            return;
        }
		Msgbox.dismiss(true);
        processBA.setActivityPaused(true);
        // While this is null, a pending WaitForLayout stops, and the paused flag already drops
        // ordinary events.
        mostCurrent = null;
	}

    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is null until afterFirstLayout has run; before then the paused flag is left
        // as it is.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Each of these wrappers is replaced with a new object in _globals, which runs before
 * activity_create on every instance.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
/**
 * _firsttime is not read, so every creation reloads the layout and queries the scores again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _job = null;
mostCurrent._activity.LoadLayout("concursantes",mostCurrent.activityBA);
mostCurrent._label1.setText("Modo Azul/Blue Mode");
// The event name "hc" routes the replies to _hc_responsesuccess and _hc_responseerror.
mostCurrent._hc.Initialize("hc");
_job = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
// The POST body is the SQL text itself, encoded in UTF-8; _hc_responsesuccess reads the reply as
// rows of tab-separated fields.
_job.InitializePost2("http://scores.example/mapas.php",("SELECT Nombre, Tiempo, clics FROM brain_azul WHERE Tiempo > 0 ORDER BY Tiempo").getBytes("UTF8"));
// Task id 1 is passed back to both reply subs, and neither of them reads it.
mostCurrent._hc.Execute(processBA,_job,1);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._hc = new anywheresoftware.b4a.http.HttpClientWrapper();
return "";
}
/**
 * Every failure shows the same message; the reason and the status code go unused.
 */
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("Internet is required","Notification",mostCurrent.activityBA);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
String[] _cols = null;
// one line a player, fastest first: name, time in seconds and clicks, tab-separated
for (String _line : _response.GetString("UTF8").split("\n")) {
_cols = _line.split("\t");
if (_cols.length==3) { 
// Rows are added in the order they arrive, so the list keeps the server's ORDER BY Tiempo, fastest
// first.
mostCurrent._listview1.AddTwoLines(_cols[0],_cols[1]+" Seconds, "+_cols[2]+" clicks");
 };
 };
return "";
}
/**
 * Sets up nothing, but main.initializeProcessGlobals still calls it.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
