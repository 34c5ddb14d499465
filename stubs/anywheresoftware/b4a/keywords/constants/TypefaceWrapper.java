// Stand-in for the B4A runtime (served by no registry): a typeface, loaded from the apk's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    private Typeface typeface;

    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    public Object getObject() {
        return typeface;
    }

    public void setObject(Typeface typeface) {
        this.typeface = typeface;
    }
}
