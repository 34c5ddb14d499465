// Stand-in for the B4A runtime (served by no registry): the keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static float Density = 1;
    private static final Random random = new Random();

    public static class Colors {
        public static final int Black = Color.BLACK;
        public static final int White = Color.WHITE;
        public static final int Transparent = Color.TRANSPARENT;
    }

    public static class File {
        public static String getDirRootExternal() {
            return Environment.getExternalStorageDirectory().getPath();
        }

        /** Not a folder: names the apk's assets. */
        public static String getDirAssets() {
            return "AssetsDir";
        }

        public static boolean Exists(String dir, String fileName) {
            return new java.io.File(dir, fileName).exists();
        }

        public static String ReadString(String dir, String fileName) throws IOException {
            return new String(Files.readAllBytes(new java.io.File(dir, fileName).toPath()), StandardCharsets.UTF_8);
        }
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (Density * dip);
    }

    /** A random integer from min, included, to max, excluded. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * Uses no grouping separators; B4A's NumberFormat groups thousands, giving 1,234.5 where this
     * gives 1234.5.
     */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(BA.cul));
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        return format.format(number);
    }

    /**
     * Returns as soon as the dialog is shown; B4A's Msgbox is modal and waits until the dialog is
     * closed.
     */
    public static void Msgbox(String message, String title, BA ba) {
        Msgbox.dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        BitmapWrapper bitmap = new BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    /** Starts the activity of the module with that name in the app's package. */
    public static void StartActivity(BA ba, Object module) throws ClassNotFoundException {
        ba.context.startActivity(new Intent(ba.context,
                Class.forName(ba.packageName + "." + String.valueOf(module).toLowerCase(BA.cul))));
    }
}
