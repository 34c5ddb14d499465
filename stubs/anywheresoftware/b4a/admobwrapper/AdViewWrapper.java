// Stand-in for the AdMob banner (an ad service, not rebuilt): a plain grey view where the banner would be.
// No ad is ever served.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper {
    /**
     * Ignores adUnitId, which the AdMob wrapper uses to choose the banner.
     */
    public void Initialize(BA ba, String eventName, String adUnitId) {
        Initialize(ba, eventName);
        view.setBackgroundColor(Color.GRAY);
    }

    public void LoadAd() {
    }
}
