/*
 * Robolectric tests of the blue-mode game (azul) and its score list (consulta_azul). start writes
 * the player file and device id, opens whatever activity the package's launch intent names, and
 * idles the main looper so the layout wait completes. The helpers then click through the view
 * wrappers and idle again so posted work runs. Network tests point the JVM's HTTP proxy properties
 * either at a local HttpServer that records each posted body, or at a port just closed so that
 * connections fail. message and the scores test poll both simulated and real time, because HTTP
 * replies come back from a background thread.
 */
package norlavex.brain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** The blue mode screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AzulTest {
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * The launched activity cast to azul; start throws ClassCastException if the launch intent
     * names another class.
     */
    private azul game;
    /**
     * Set only by scoresServer; stopServer stops it after each test.
     */
    private HttpServer server;
    /**
     * Bodies posted to /mapas.php, in the order they arrive.
     */
    private final List<String> received = new ArrayList<String>();

    @After
    public void stopServer() {
        // Null in tests that never call scoresServer.
        if (server != null)
            server.stop(0);
    }

    /**
     * A null name leaves Usuario.txt unwritten at the root of external storage, which is the
     * unregistered case.
     */
    private void start(String name, String deviceId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (name != null)
            Files.write(new File(Environment.getExternalStorageDirectory(), "Usuario.txt").toPath(),
                    name.getBytes(StandardCharsets.UTF_8));
        // The first test expects this id to appear in _edittext2.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        // Resolved from the manifest rather than naming azul, so the tests follow whichever
        // activity a launcher would open.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("norlavex.brain");
        controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // 100 ms of simulated time lets the 5 ms layout-polling loop finish and afterFirstLayout
        // run before any field is read.
        idle(100);
        game = (azul) controller.get();
    }

    private static void idle(long millis) {
        // Advances the simulated clock and runs the main-looper tasks that fall due; with 0 it
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(ViewWrapper view) {
        ((View) view.getObject()).performClick();
        // Click handlers may post work, and idle(0) runs it before the test asserts.
        idle(0);
    }

    private int step() {
        // One percent of the layout height, which is how far each push or wrong answer moves
        // _imageview1; for example, a 470-pixel layout gives (int) 4.7 = 4.
        return Common.PerYToCurrent(1, game.activityBA);
    }

    /** Pushes until the brain counter shows the given count. */
    private void pushTo(int count) {
        // The loop has no limit on clicks, so count must be a value the counter actually reaches.
        while (!game._label1.getText().equals(String.valueOf(count)))
            click(game._button4);
    }

    /** The answer button whose text is the result of the sum in label3. */
    private ViewWrapper rightAnswer() {
        // matches() needs the whole text to be one sum such as "9-3", which gives a=9, b=3 and a
        // result of 6.
        Matcher sum = Pattern.compile("(\\d+)([+-])(\\d+)").matcher(game._label3.getText());
        assertTrue(game._label3.getText(), sum.matches());
        int a = Integer.parseInt(sum.group(1)), b = Integer.parseInt(sum.group(3));
        // The result is a double because the button texts are parsed as doubles, so both "6" and
        // "6.0" match 6.
        double result = sum.group(2).equals("+") ? a + b : a - b;
        ViewWrapper right = null;
        for (TextViewWrapper button : new TextViewWrapper[] {game._button1, game._button2, game._button3})
            if (Double.parseDouble(button.getText()) == result) {
                // Fails if two buttons show the result, so exactly one button may be right; null
                // is returned when none is.
                assertEquals(null, right);
                right = button;
            }
        return right;
    }

    private String message() {
        // Waits up to 250 rounds of 20 ms simulated plus 20 ms real time, about 5 s of each,
        // because the HTTP reply is posted from another thread that the simulated clock cannot
        // hurry.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Points http://scores.example at a server on this machine that records what is posted to it. */
    private void scoresServer(String answer) throws Exception {
        // Port 0 lets the system pick a free port, which proxyTo then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mapas.php", exchange -> {
            // The body is recorded before the reply is sent, so received is already filled when
            // the client sees the answer.
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Always answers 200 with the given text, whatever was posted.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Through the proxy, the host scores.example is never resolved: the full URL reaches this
        // server, and its path matches the /mapas.php context.
        proxyTo(server.getAddress().getPort());
    }

    private static void noServer() throws Exception {
        // The socket is closed when the try block ends, leaving a port with no listener, so
        // connections are refused and the responseerror sub runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
    }

    private static void proxyTo(int port) {
        // These are JVM-wide and stay set for later tests, so each network test sets its own.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private void gameOver() {
        // Top 0 places the brain at the top edge, so the next push ends the game.
        game._imageview1.setTop(0);
        click(game._button4);
    }

    @Test
    public void launcherStartsAzulWithTheRegisteredPlayer() throws Exception {
        // At launch the screen shows the name, the device id, 0 clicks, 0 seconds and counter 1.
        start("Ana", "353001");
        assertEquals("Ana", game._edittext1.getText());
        assertEquals("353001", game._edittext2.getText());
        assertEquals("0", game._edittext3.getText());
        assertEquals("0 0", game._label5.getText() + " " + game._label6.getText());
        assertEquals("1", game._label1.getText());
        assertTrue(((View) game._button4.getObject()).getBackground() instanceof BitmapDrawable);
        // The brain starts at 90.5% of the layout height; a 1000-pixel layout, for example, puts
        // its top at 905.
        assertEquals((int) (game.layout.getHeight() * 0.905), game._imageview1.getTop());
        assertTrue(((View) game._imageview1.getObject()).isShown());
    }

    @Test
    public void pushRaisesTheBrainAndAsksASumAtFive() throws Exception {
        start("Ana", "1");
        int top = game._imageview1.getTop();
        click(game._button4);
        // One push gives click count 1 and counter 2, lifts the brain one step, and shows no sum
        // yet.
        assertEquals("1", game._edittext3.getText());
        assertEquals("2", game._label1.getText());
        assertEquals(top - step(), game._imageview1.getTop());
        assertEquals("", game._label3.getText());
        pushTo(5);
        // Reaching counter 5 takes four pushes; then a sum appears and the push button hides until
        // the sum is answered.
        assertEquals("4", game._edittext3.getText());
        assertTrue(rightAnswer() != null);
        assertFalse(((View) game._button4.getObject()).isShown());
    }

    @Test
    public void answersMoveTheBrainOrGiveThePushBack() throws Exception {
        start("Ana", "1");
        pushTo(5);
        ViewWrapper right = rightAnswer();
        // Any button other than the right one: _button2 when _button1 is right, otherwise
        // _button1.
        ViewWrapper wrong = right == game._button1 ? game._button2 : game._button1;
        int top = game._imageview1.getTop();
        click(wrong);
        // A wrong answer lowers the brain one step, takes the counter from 5 back to 4, and keeps
        // the sum on screen.
        assertEquals(top + step(), game._imageview1.getTop());
        assertEquals("4", game._label1.getText());
        assertFalse(((View) game._button4.getObject()).isShown());
        click(right);
        // A right answer brings back the push button and clears the sum and all three answers.
        assertTrue(((View) game._button4.getObject()).isShown());
        assertEquals("", game._label3.getText() + game._button1.getText() + game._button2.getText() + game._button3.getText());
        click(game._button1);
        // A click on the now-empty _button1 leaves the brain one step below where it was before
        // the sum, with the counter still at 4.
        assertEquals(top + step(), game._imageview1.getTop());
        assertEquals("4", game._label1.getText());
    }

    @Test
    public void clockCountsSecondsAndTenthsUntilPaused() throws Exception {
        start("Ana", "1");
        click(game._button4);
        idle(600);
        click(game._button4);
        idle(400);
        // 600 + 400 ms after the first push reads as 1 second, shown in _label2 as seconds:tenths,
        // "1:0"; 300 ms more gives "1:3".
        assertEquals("1", game._label6.getText());
        assertEquals("1:0", game._label2.getText());
        idle(300);
        assertEquals("1:3", game._label2.getText());
        // Pausing stops the clock and resuming does not restart it, so 2 s later it still reads
        // "1:3".
        controller.pause();
        controller.resume();
        idle(2000);
        assertEquals("1:3", game._label2.getText());
    }

    @Test
    public void audioSwitchesBothWays() throws Exception {
        start("Ana", "1");
        View button5 = (View) game._button5.getObject();
        // The pixel at (0,0) tells the two background bitmaps apart, while _label4 goes from 0 to
        // 1 and back to 0.
        int on = ((BitmapDrawable) button5.getBackground()).getBitmap().getPixel(0, 0);
        click(game._button5);
        assertEquals("1", game._label4.getText());
        assertNotEquals(on, ((BitmapDrawable) button5.getBackground()).getBitmap().getPixel(0, 0));
        click(game._button5);
        assertEquals("0", game._label4.getText());
        assertEquals(on, ((BitmapDrawable) button5.getBackground()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void gameOverWithoutRegistrationAsksToRegister() throws Exception {
        // Without Usuario.txt the player is unregistered: game over disables the push button and
        // shows the scores icon.
        start(null, "1");
        gameOver();
        assertEquals("You need to register to participate", message());
        assertFalse(((View) game._button4.getObject()).isEnabled());
        assertTrue(((View) game._imageview4.getObject()).isShown());
    }

    @Test
    public void sendTimeUpdatesThePlayersRow() throws Exception {
        scoresServer("1");
        start("Ana O'Neil", "353001");
        click(game._button4);
        // 12.5 s from the first push to game over reads as "12:5"; the push that ends the game is
        // the second click, sent as clics=2.
        idle(12500);
        gameOver();
        assertEquals("12:5 Seconds", game._label66.getText());
        assertTrue(((View) game._imageview4.getObject()).isShown());
        // Three more seconds leave _label2 unchanged, so game over stops the clock.
        idle(3000);
        assertEquals("12:5", game._label2.getText());
        game._edittext1.setText("Bea"); // edited fields do not change what is sent
        game._edittext2.setText("353002");
        game._edittext3.setText("1");
        click(game._btn1);
        assertEquals("Data sent successfully", message());
        // The name's apostrophe is doubled inside the SQL string, and the time is sent as 12.5,
        // not as the displayed 12:5.
        assertEquals(List.of("UPDATE brain_azul SET Tiempo=12.5,clics=2 WHERE Nombre='Ana O''Neil' AND control='353001'"),
                received);
        assertFalse(((View) game._btn1.getObject()).isShown());
        assertFalse(((View) game._pnl.getObject()).isShown());
    }

    @Test
    public void sendTimeWithoutServerSaysInternetIsRequired() throws Exception {
        noServer();
        start("Ana", "1");
        gameOver();
        click(game._btn1);
        assertEquals("Internet is required", message());
        // After the error the form panel stays visible, so the player can try sending again.
        assertTrue(((View) game._pnl.getObject()).isShown());
    }

    @Test
    public void restartBuildsANewGame() throws Exception {
        start("Ana", "1");
        int top = game._imageview1.getTop();
        pushTo(3);
        // The index ties the test to the order of the views in the loaded layout.
        game.layout.getChildAt(17).performClick(); // imageview3, bound to no field
        idle(0);
        assertEquals("1", game._label1.getText());
        assertEquals("0", game._edittext3.getText());
        assertEquals(top, game._imageview1.getTop());
        // Two seconds after restarting the clock still reads 0 seconds.
        idle(2000);
        assertEquals("0", game._label6.getText());
    }

    @Test
    public void scoresIconListsThePlayersFastestFirst() throws Exception {
        scoresServer("Bea\t9.5\t120\nAna\t12.5\t130\n");
        start("Ana", "1");
        // Makes Robolectric check that any activity started is declared in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        gameOver();
        click(game._imageview4);
        Intent next = shadowOf(game).getNextStartedActivity();
        // Robolectric does not launch the next activity by itself, so the recorded intent is built
        // into consulta_azul here.
        consulta_azul scores = Robolectric.buildActivity(consulta_azul.class, next).setup().get();
        idle(100);
        ListView list = (ListView) scores._listview1.getObject();
        // Waits up to about 5 s for both rows, for the same background-thread reason as message.
        for (int i = 0; i < 250 && list.getCount() < 2; i++) {
            Thread.sleep(20);
            idle(20);
        }
        // The query text itself is the POST body, sent once.
        assertEquals(List.of("SELECT Nombre, Tiempo, clics FROM brain_azul WHERE Tiempo > 0 ORDER BY Tiempo"), received);
        // Rows keep the server's order: Bea with 9.5 s comes before Ana with 12.5 s.
        assertEquals("Bea\n9.5 Seconds, 120 clicks", list.getItemAtPosition(0));
        assertEquals("Ana\n12.5 Seconds, 130 clicks", list.getItemAtPosition(1));
    }

    @Test
    public void scoresWithoutServerSayInternetIsRequired() throws Exception {
        noServer();
        start("Ana", "1");
        click(game._imageview4);
        Robolectric.buildActivity(consulta_azul.class, shadowOf(game).getNextStartedActivity()).setup();
        idle(100);
        assertEquals("Internet is required", message());
    }

    @Test
    public void backKeyClosesTheGame() throws Exception {
        start("Ana", "1");
        // Both the down and the up event of the back key are sent, as a real key press would send
        // them.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void everyLayoutIsPlacedByItsScript() throws Exception {
        start("Ana", "1");
        // Each layout is loaded in turn after the previous one's views are removed, so each script
        // runs against the full-size layout.
        for (String layout : new String[] {"norlavex", "concursantes", "score", "formulario", "ganadores", "inst",
                "presentacion", "publi", "press"}) {
            game._activity.RemoveAllViews();
            game._activity.LoadLayout(layout, game.activityBA);
        }
        // The last layout loaded, "press", is now on screen; its child 1 must be 80% of the layout
        // width, for example 480 of 600 pixels.
        View press = game.layout.getChildAt(1);
        assertEquals((int) (game.layout.getWidth() * 0.8), press.getLayoutParams().width);
    }
}
