// Stand-in for the AdMob interstitial library (an ad service, not rebuilt): no ad is ever loaded or shown,
// so Status stays 0: neither 2 (azul shows the ad) nor 5 (azul loads another).
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
    public int Status;

    public void Initialize(BA ba, String eventName, String adUnitId) {
    }

    public void LoadAd(BA ba) {
    }

    public void Show(BA ba) {
    }
}
