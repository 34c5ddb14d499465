// Stand-in for the Dialogs library (served by no registry): this app only constructs a CustomDialog.
package anywheresoftware.b4a.agraham.dialogs;

public class InputDialog {
    public static class CustomDialog {
    }
}
