// Stand-in for the B4A runtime (served by no registry): the message box that Common.Msgbox opens.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog dialog;

    public static void dismiss(boolean onlyDismiss) {
        if (dialog != null) {
            isDismissing = true;
            dialog.dismiss();
            dialog = null;
        }
    }
}
