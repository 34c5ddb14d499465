// Stand-in for the B4A runtime (served by no registry): an activity's screen, where its layouts load.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        // The name is ignored, so no activity events such as Activity_Touch are raised, unlike in
        // B4A.
        setObject(ba.vg);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (BALayout) view);
    }

    public void reinitializeForShell(BA ba, String name) {
        setObject(ba.vg);
    }
}
