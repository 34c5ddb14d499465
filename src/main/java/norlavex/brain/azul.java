/*
 * Runs one screen of a button-pressing arithmetic game on the B4A runtime. The Activity lifecycle
 * methods create a static processBA on first launch and wait for the first layout pass. They then
 * build a per-instance activityBA and raise named events ("globals", "activity_create",
 * "activity_resume", key and menu events), which the runtime dispatches to the underscore-prefixed
 * static subs further down. Those subs reach every view and counter through mostCurrent, so they
 * rely on an instance that has been laid out and is current; onPause clears it and onResume
 * restores it. In play, each button4 press raises imageview1 by 1% of the screen height and
 * increments _cerebro; at set counts a question hides button4 until one of three answer buttons is
 * right. Two timers build a seconds:tenths time, and when the image passes the top a panel offers
 * to post that time and the press count over HTTP.
 */
package norlavex.brain;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class azul extends Activity implements B4AActivity{
	/**
	 * Set false by every onCreate and true once WaitForLayout sees a measured layout; it keeps the
	 * polling runnable from calling afterFirstLayout more than once per creation.
	 */
	static boolean afterFirstLayout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * The instance that events are raised on; the static subs dereference it for every view, and
	 * it is null between onPause and the next onResume.
	 */
	public static azul mostCurrent;
    /**
     * Holds an instance that was paused without finishing, so that a later onCreate can finish it
     * and leave only one live instance.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Shared by all instances of this activity and created only on the first onCreate; later
	 * creations reuse it.
	 */
	public static BA processBA;
	/**
	 * True until the first activity_create has been raised; its value is passed to activity_create
	 * as the first-time flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds processBA and loads the subs; later creations reuse processBA
        // and finish any earlier paused instance that is still around.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "norlavex.brain", "norlavex.brain.azul");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (azul).");
                previous.finish();
            }
        }
        // no title bar, full screen
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared until afterFirstLayout stores a weak reference to this instance's new BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout has zero width until Android measures it, so creation continues from a
        // runnable that polls every 5 ms instead of running here.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            // A zero width means no layout pass has happened yet, so the check is posted again for
            // 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout params to the measured pixel size before the activity BA and views
            // are built against it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // Another instance may have become current while the layout was being awaited; only the
        // current one goes on to raise events.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "norlavex.brain", "norlavex.brain.azul");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, then CREATE hands over the
        // runtime objects before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "norlavex.brain.azul", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: _globals allocates the wrapper objects that _activity_create then
        // initializes and calls, so globals must be raised before activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (azul) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later creations pass false as the first-time flag.
        isFirst = false;
        // mostCurrent can change while activity_create runs (for example, onPause of this instance
        // sets it to null); resume is then not raised here.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (azul) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on Honeycomb or later, so
        // onCreateOptionsMenu runs again and picks up items added during activity_create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are only collected here; onCreateOptionsMenu turns them into real Menu entries.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
    	super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // Returning false when no items were added means Android shows no options menu.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			final MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul, and a click raises "<name>_click" with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
    	return true;
    }   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; other items
    // go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if the sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		// Always returns true, so Android treats every click on these items as handled.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return azul.class;
	}
	/**
	 * Cached results of the sub-exists lookups; null means the lookup has not run yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On Jelly Bean MR2 and later, the back key is consumed at once and activity_keypress
			// is raised later from a posted runnable. Other keys are handled synchronously and
			// fall through to the default handling when the sub returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for the back key finishes the
			// activity, so a sub returning False for BACK closes this screen.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: a null or true result from activity_keyup consumes
			// the key release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before afterFirstLayout ran, so no pause
        // event is raised in that case.
        if (_activity == null) {
            return;
        }
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (azul) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops ResumeMessage and WaitForLayout from acting on this instance.
        // previousOne is kept only if the activity is not finishing, so a new creation can close
        // it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped on destroy so a later onCreate does not try to finish a destroyed activity.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised from a posted message, so it runs after onResume returns;
        	// on first creation it is raised by afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped if the activity paused again, or a different instance became current, before
			// the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (azul) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection; any
            // failure is rethrown as RuntimeException, which stops this creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds "+" or "-", the operator of the current question.
 */
public static String _simbolo = "";
public static String _variable = "";
/**
 * Random value from 1 to 4 that picks the operator and sets how far the wrong answers are from the
 * right one.
 */
public static int _random = 0;
public static int _randomboton = 0;
public static int _operacion1 = 0;
public static int _operacion2 = 0;
/**
 * Right answer of the current question, rounded to at most two decimals; the answer buttons
 * compare their text against it.
 */
public static double _res = 0;
/**
 * Count shown in label1: up by one for each button4 press that does not end the game, down by one
 * for each wrong answer.
 */
public static int _cerebro = 0;
public static int _mili = 0;
public static int _seg = 0;
/**
 * User name read from Usuario.txt; empty when that file does not exist.
 */
public static String _cadena = "";
public static String _cadena2 = "";
/**
 * Device id from PhoneId, sent together with _cadena to pick the row the HTTP update changes.
 */
public static String _imei = "";
/**
 * Press count read from edittext3 before its latest increment, so _contador+1 equals the count on
 * screen.
 */
public static int _contador = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fuente = null;
public anywheresoftware.b4a.objects.Timer _reloj = null;
public anywheresoftware.b4a.objects.Timer _reloj2 = null;
public anywheresoftware.b4a.agraham.expressionevaluator.Evaluator _valor = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _sp = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _cd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _label66 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label67 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label68 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext2 = null;
public anywheresoftware.b4a.phone.Phone.PhoneId _control = null;
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _mwadinterstitial = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public norlavex.brain.main _main = null;
public norlavex.brain.programa _programa = null;
public norlavex.brain.menu _menu = null;
public norlavex.brain.consulta _consulta = null;
public norlavex.brain.registro _registro = null;
public norlavex.brain.notificaciones _notificaciones = null;
public norlavex.brain.verde _verde = null;
public norlavex.brain.rojo _rojo = null;
public norlavex.brain.amarillo _amarillo = null;
public norlavex.brain.consulta_verde _consulta_verde = null;
public norlavex.brain.consulta_azul _consulta_azul = null;
public norlavex.brain.consulta_rojo _consulta_rojo = null;
public norlavex.brain.consulta_amarillo _consulta_amarillo = null;
public norlavex.brain.scores _scores = null;
public norlavex.brain.ganadores _ganadores = null;
public norlavex.brain.scoresprev _scoresprev = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The interstitial uses event prefix "mwadi", which routes its events to the _mwadi_ subs below.
mostCurrent._mwadinterstitial.Initialize(mostCurrent.activityBA,"mwadi","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._mwadinterstitial.LoadAd(mostCurrent.activityBA);
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID");
mostCurrent._activity.LoadLayout("norlavex",mostCurrent.activityBA);
// user name saved by the registration screen
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Usuario.txt")) { 
// If the file is missing, _cadena stays empty, edittext1 stays blank, and _checkconnection later
// asks the user to register.
_cadena = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Usuario.txt");
 };
_imei = anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId();
mostCurrent._edittext1.setText(_cadena);
mostCurrent._edittext2.setText(_imei);
// Intervals of 1000 ms and 100 ms drive the seconds and tenths counters. These timers are only
// enabled from _button4_click, so timing starts on the first press.
mostCurrent._reloj.Initialize(processBA,"reloj",1000);
mostCurrent._reloj2.Initialize(processBA,"reloj2",100);
mostCurrent._fuente.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("DS-DIGI.ttf"));
// label4 holds the audio toggle state, label6 the seconds, label5 the tenths, and edittext3 the
// press count.
mostCurrent._label4.setText("0");
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cerebro.png");
mostCurrent._label2.setTypeface((android.graphics.Typeface)(mostCurrent._fuente.getObject()));
mostCurrent._label6.setText("0");
mostCurrent._label5.setText("0");
mostCurrent._edittext3.setText("0");
mostCurrent._valor.Initialize();
mostCurrent._hc.Initialize("hc");
// The count starts at 1, so the first question appears after four presses, when label1 reads "5".
_cerebro = 1;
mostCurrent._label1.setText(_cerebro);
_imei = anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId();
mostCurrent._bmp3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pushazul.png");
mostCurrent._button4.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bmp3.getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Both timers stop on pause, and _activity_resume does not restart them, so the time stays frozen
// until button4 is pressed again.
mostCurrent._reloj.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reloj2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn1_click() throws Exception{
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _job = null;
_job = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
// label2 holds "seconds:tenths", for example "12:7"; swapping the colon gives "12.7", which parses
// and formats back to 12.7 for the Tiempo value.
mostCurrent._label2.setText(mostCurrent._label2.getText().replace(":","."));
// quotes in the text values are doubled so they stay inside the SQL string literals
_job.InitializePost2("http://scores.example/mapas.php",("UPDATE brain_azul SET Tiempo="+BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._label2.getText()),1,2)))+",clics="+BA.NumberToString(_contador+1)+" WHERE Nombre='"+_cadena.replace("'","''")+"' AND control='"+_imei.replace("'","''")+"'").getBytes("UTF8"));
// The request is sent with task id 1, and its outcome arrives in _hc_responsesuccess or
// _hc_responseerror.
mostCurrent._hc.Execute(processBA,_job,1);
return "";
}
public static String  _button1_click() throws Exception{
// The answer buttons are blanked after a right answer, so clicks on a blank button do nothing.
if (!(mostCurrent._button1.getText()).equals("")) { 
// right answer
if (_res==Double.parseDouble(mostCurrent._button1.getText())) { 
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setText("");
mostCurrent._button1.setText("");
mostCurrent._button2.setText("");
mostCurrent._label3.setText("");
 }else {
// A wrong answer moves imageview1 down 1% of the screen height and lowers the count. button4 stays
// hidden, so the player must keep answering until one is right.
mostCurrent._imageview1.setTop(mostCurrent._imageview1.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA));
_cerebro = _cerebro-1;
mostCurrent._label1.setText(_cerebro);
 }}
;
return "";
}
public static String  _button2_click() throws Exception{
// Same rule as button1: a blank button is ignored, a right answer shows button4 again, and a wrong
// one moves the image down.
if (!(mostCurrent._button2.getText()).equals("")) { 
// right answer
if (_res==Double.parseDouble(mostCurrent._button2.getText())) { 
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setText("");
mostCurrent._button1.setText("");
mostCurrent._button2.setText("");
mostCurrent._label3.setText("");
 }else {
mostCurrent._imageview1.setTop(mostCurrent._imageview1.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA));
_cerebro = _cerebro-1;
mostCurrent._label1.setText(_cerebro);
 }}
;
return "";
}
public static String  _button3_click() throws Exception{
// Same rule as button1 and button2, applied to button3's text.
if (!(mostCurrent._button3.getText()).equals("")) { 
// right answer
if (_res==Double.parseDouble(mostCurrent._button3.getText())) { 
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setText("");
mostCurrent._button1.setText("");
mostCurrent._button2.setText("");
mostCurrent._label3.setText("");
 }else {
mostCurrent._imageview1.setTop(mostCurrent._imageview1.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA));
_cerebro = _cerebro-1;
mostCurrent._label1.setText(_cerebro);
 }}
;
return "";
}
public static String  _button4_click() throws Exception{
// imageview4 is hidden while play goes on; _checkconnection shows it again at the end.
mostCurrent._imageview4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Reads the count shown in edittext3, then stores one more, so edittext3 counts every press,
// including the final one.
_contador = (int)(Double.parseDouble(mostCurrent._edittext3.getText()));
mostCurrent._edittext3.setText(_contador+1);
mostCurrent._reloj.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reloj2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// the brain image has reached the top: the game is over
if (mostCurrent._imageview1.getTop()<anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA)) { 
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reloj.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reloj2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkconnection();
 }else {
_cerebro = _cerebro+1;
mostCurrent._imageview1.setTop(mostCurrent._imageview1.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA));
mostCurrent._label1.setText(_cerebro);
// at these counts a question is asked before the button can be pressed again
if ((mostCurrent._label1.getText()).equals("5") || (mostCurrent._label1.getText()).equals("10") || (mostCurrent._label1.getText()).equals("20") || (mostCurrent._label1.getText()).equals("30") || (mostCurrent._label1.getText()).equals("40") || (mostCurrent._label1.getText()).equals("45") || (mostCurrent._label1.getText()).equals("50") || (mostCurrent._label1.getText()).equals("60") || (mostCurrent._label1.getText()).equals("65") || (mostCurrent._label1.getText()).equals("70") || (mostCurrent._label1.getText()).equals("80") || (mostCurrent._label1.getText()).equals("83") || (mostCurrent._label1.getText()).equals("85") || (mostCurrent._label1.getText()).equals("90")) { 
// Rnd excludes its upper bound, so _random is 1 to 4 and both operands are 1 to 19; the check on
// the next line therefore always passes.
_random = anywheresoftware.b4a.keywords.Common.Rnd(1,5);
_operacion1 = anywheresoftware.b4a.keywords.Common.Rnd(1,20);
_operacion2 = anywheresoftware.b4a.keywords.Common.Rnd(1,20);
if (_random==1 || _random==2 || _random==3 || _random==4) { 
// Values 1 and 3 give "+", and 2 and 4 give "-". For example, _random 2 with operands 7 and 12
// gives "7-12", which evaluates to -5.
switch (BA.switchObjectToInt(_random,1,2,3,4)) {
case 0: {
mostCurrent._simbolo = "+";
 break; }
case 1: {
mostCurrent._simbolo = "-";
 break; }
case 2: {
mostCurrent._simbolo = "+";
 break; }
case 3: {
mostCurrent._simbolo = "-";
 break; }
}
;
mostCurrent._label3.setText(_operacion1+mostCurrent._simbolo+_operacion2);
// Picks button 1, 2 or 3 for the right answer.
_randomboton = anywheresoftware.b4a.keywords.Common.Rnd(1,4);
mostCurrent._variable = mostCurrent._label3.getText();
_res = mostCurrent._valor.Evaluate(mostCurrent._variable);
// The evaluated result is rounded to at most two decimals through NumberFormat and parsed back to
// a double.
_res = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_res,1,2));
mostCurrent._label3.setText(mostCurrent._label3.getText().replace("*","X"));
// the right answer goes on a random button, two wrong ones on the others
switch (BA.switchObjectToInt(_randomboton,1,2,3)) {
// The wrong answers are _res-_random and _res+_random+2, which differ from the answer by 1 to 4
// and by 3 to 6, so neither equals it. For example, answer 19 with _random 3 puts 19, 16 and 24 on
// the buttons.
case 0: {
mostCurrent._button1.setText(_res);
mostCurrent._button2.setText(_res-_random);
mostCurrent._button3.setText(_res+_random+2);
 break; }
case 1: {
mostCurrent._button2.setText(_res);
mostCurrent._button3.setText(_res-_random);
mostCurrent._button1.setText(_res+_random+2);
 break; }
case 2: {
mostCurrent._button3.setText(_res);
mostCurrent._button1.setText(_res-_random);
mostCurrent._button2.setText(_res+_random+2);
 break; }
}
;
_randomboton = 0;
// A trailing ".0" becomes a space, so "19.0" shows as "19 "; Double.parseDouble trims whitespace,
// so the click handlers still read 19.
mostCurrent._button1.setText(mostCurrent._button1.getText().replace(".0"," "));
mostCurrent._button2.setText(mostCurrent._button2.getText().replace(".0"," "));
mostCurrent._button3.setText(mostCurrent._button3.getText().replace(".0"," "));
// button4 stays hidden until an answer button gets a right answer.
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
public static String  _button5_click() throws Exception{
// label4 holds the audio switch state
if ((mostCurrent._label4.getText()).equals("0")) { 
// State "0" switches to the "audio no" image and stores "1"; the else branch switches back.
mostCurrent._button5.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"audio no.png").getObject()));
mostCurrent._label4.setText("1");
 }else {
mostCurrent._button5.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"audio.png").getObject()));
mostCurrent._label4.setText("0");
 };
return "";
}
public static String  _checkconnection() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _p = null;
// edittext1 was filled from _cadena in _activity_create, so it is empty when no user file was
// found; in that case only a message is shown.
if ((mostCurrent._edittext1.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You need to register to participate","Notificación",mostCurrent.activityBA);
 }else {
// The result panel is built in code each time the game ends: a black background with 5 dip
// corners, placed at percentage-based positions.
mostCurrent._pnl.Initialize(mostCurrent.activityBA,"pnl");
_p = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_p.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._pnl.setBackground((android.graphics.drawable.Drawable)(_p.getObject()));
mostCurrent._btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "btn1" routes this button's clicks to _btn1_click, which posts the time.
mostCurrent._btn1.Initialize(mostCurrent.activityBA,"btn1");
mostCurrent._btn1.setText("Enviar Tiempo/Send Time");
mostCurrent._pnl.AddView((android.view.View)(mostCurrent._btn1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(15,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(24,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(14,mostCurrent.activityBA));
// The ad view takes the top 10% of the panel and loads its ad as soon as it is added.
mostCurrent._pnl.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
mostCurrent._adview1.LoadAd();
mostCurrent._label66.Initialize(mostCurrent.activityBA,"label66");
mostCurrent._label66.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._label66.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label66.setTextSize(15);
mostCurrent._pnl.AddView((android.view.View)(mostCurrent._label66.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(11,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(17,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(65,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(28,mostCurrent.activityBA));
mostCurrent._label66.setTextSize(30);
// label66 shows the final time from label2, for example "12:7 Seconds".
mostCurrent._label66.setText(mostCurrent._label2.getText()+" Seconds");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(12,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(15,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(77,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(70,mostCurrent.activityBA));
// interstitial status codes: 2 shows it, 5 loads a new one
if (mostCurrent._mwadinterstitial.Status==2) { 
mostCurrent._mwadinterstitial.Show(mostCurrent.activityBA);
 };
if (mostCurrent._mwadinterstitial.Status==5) { 
mostCurrent._mwadinterstitial.LoadAd(mostCurrent.activityBA);
 };
 };
// imageview4 is shown in both branches, so the user can always move on to consulta_azul after the
// game ends.
mostCurrent._imageview4.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Runs on each creation before _activity_create, allocating fresh wrapper objects and resetting
// the counters to zero.
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fuente = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._reloj = new anywheresoftware.b4a.objects.Timer();
mostCurrent._reloj2 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._simbolo = "";
mostCurrent._variable = "";
_random = 0;
_randomboton = 0;
_operacion1 = 0;
_operacion2 = 0;
mostCurrent._valor = new anywheresoftware.b4a.agraham.expressionevaluator.Evaluator();
_res = 0;
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
_cerebro = 0;
mostCurrent._hc = new anywheresoftware.b4a.http.HttpClientWrapper();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label66 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label67 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label68 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
_mili = 0;
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
_seg = 0;
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cadena = "";
mostCurrent._cadena2 = "";
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._control = new anywheresoftware.b4a.phone.Phone.PhoneId();
mostCurrent._imei = "";
mostCurrent._mwadinterstitial = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._bmp3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._edittext3 = new anywheresoftware.b4a.objects.EditTextWrapper();
_contador = 0;
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
// Any failed request shows this message; btn1 and the panel stay visible, so the user can send
// again.
anywheresoftware.b4a.keywords.Common.Msgbox("Internet is required","Notification",mostCurrent.activityBA);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// On success, btn1 and the panel are hidden, so the time cannot be sent twice from the same panel.
mostCurrent._btn1.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox("Data sent successfully","Notificación",mostCurrent.activityBA);
mostCurrent._pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _imageview3_click() throws Exception{
// restarts the game by rebuilding the layout
mostCurrent._activity.RemoveAllViews();
_activity_create(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reloj.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reloj2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _imageview4_click() throws Exception{
// Opens the consulta_azul activity by name through the runtime.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"consulta_azul");
return "";
}
/**
 * Event subs for the interstitial's "mwadi" prefix; none of them take any action.
 */
public static String  _mwadi_adclosed() throws Exception{
return "";
}
public static String  _mwadi_adfailedtoload(String _errorcode) throws Exception{
return "";
}
public static String  _mwadi_adloaded() throws Exception{
return "";
}
public static String  _mwadi_adopened() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _reloj_tick() throws Exception{
// seconds counter
_seg = (int)(Double.parseDouble(mostCurrent._label6.getText()));
mostCurrent._label6.setText(_seg+1);
return "";
}
public static String  _reloj2_tick() throws Exception{
int _ms = 0;
// tenths counter, shown as seconds:tenths and wrapped after 9
_ms = (int)(Double.parseDouble(mostCurrent._label5.getText()));
mostCurrent._label5.setText(_ms+1);
mostCurrent._label2.setText(mostCurrent._label6.getText()+":"+mostCurrent._label5.getText());
if ((mostCurrent._label5.getText()).equals(BA.NumberToString(9))) { 
mostCurrent._label5.setText("-1");
 };
return "";
}
}
