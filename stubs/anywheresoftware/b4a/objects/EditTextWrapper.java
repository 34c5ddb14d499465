// Stand-in for the B4A runtime (served by no registry): a text field.
package anywheresoftware.b4a.objects;

/**
 * Initialize makes a plain TextView here, not B4A's editable EditText.
 */
public class EditTextWrapper extends TextViewWrapper {
}
