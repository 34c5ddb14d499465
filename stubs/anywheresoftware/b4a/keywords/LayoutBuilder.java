// Stand-in for the B4A runtime (served by no registry): loads a layout of the assets and runs its designer script.
// A layout is a text file, <name>.txt, one view a line, the first line lowest:
//   <android.widget class> <name> <left> <top> <width> <height> in dip of a 320 x 480 design, then what it shows:
//   an asset image (ending in .png), or a colour #AARRGGBB, then the text of a label, button or field.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static int width, height;
    private static double scale = 1;

    /**
     * Holds only the wrapper here, without the anchor settings that B4A's class of this name
     * carries.
     */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        ViewWrapperAndAnchor(ViewWrapper vw) {
            this.vw = vw;
        }
    }

    /** Creates the views of the layout in the parent, binds each to the activity's field _name, then places them. */
    public static void loadLayout(String name, BA ba, BALayout parent) throws Exception {
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        // Reads a text file from the assets, where B4A loads the designer's binary <name>.bal
        // layout file.
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(ba.context.getAssets().open(name + ".txt"), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null;) {
            String[] f = line.trim().split("\\s+", 7);
            if (f.length < 6)
                continue;
            View view = (View) Class.forName("android.widget." + f[0]).getConstructor(Context.class)
                    .newInstance(ba.context);
            parent.addView(view, new BALayout.LayoutParams(Common.DipToCurrent(Integer.parseInt(f[2])),
                    Common.DipToCurrent(Integer.parseInt(f[3])), Common.DipToCurrent(Integer.parseInt(f[4])),
                    Common.DipToCurrent(Integer.parseInt(f[5]))));
            if (f.length == 7)
                show(view, f[6]);
            ViewWrapper wrapper = new ViewWrapper();
            try {
                Object field = ba.activity.getClass().getField("_" + f[1]).get(ba.activity);
                if (field instanceof ViewWrapper)
                    wrapper = (ViewWrapper) field;
            } catch (NoSuchFieldException e) {
                // a view that the screen does not bind
            }
            wrapper.setObject(view);
            ViewWrapper.setEvents(ba, view, f[1]);
            views.put(f[1], new ViewWrapperAndAnchor(wrapper));
        }
        reader.close();
        width = parent.getWidth();
        height = parent.getHeight();
        Class.forName(ba.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    private static void show(View view, String shows) throws Exception {
        int image = shows.indexOf(".png") + 4;
        if (image > 3) {
            Bitmap bitmap = (Bitmap) Common.LoadBitmap(Common.File.getDirAssets(), shows.substring(0, image)).getObject();
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            shows = shows.substring(image).trim();
        } else if (shows.startsWith("#")) {
            view.setBackgroundColor(Color.parseColor(shows.substring(0, 9)));
            shows = shows.substring(9).trim();
        }
        if (view instanceof TextView)
            ((TextView) view).setText(shows);
    }

    /** How much of the screen's size, against the 320 x 480 dip design, the places and sizes follow. */
    public static void setScaleRate(double rate) {
        double screen = (width / Common.Density / 320 + height / Common.Density / 480) / 2;
        scale = 1 + rate * (screen - 1);
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        // Only places and sizes scale in this stub, unlike B4A's AutoScaleAll, which also scales
        // the text size of views.
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * scale));
            v.vw.setTop((int) (v.vw.getTop() * scale));
            v.vw.setWidth((int) (v.vw.getWidth() * scale));
            v.vw.setHeight((int) (v.vw.getHeight() * scale));
        }
    }
}
