// Stand-in for the B4A Phone library (served by no registry): the device's id, as Android's TelephonyManager gives it.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static class PhoneId {
        @SuppressWarnings("deprecation")
        public static String GetDeviceId() {
            return ((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
    }
}
