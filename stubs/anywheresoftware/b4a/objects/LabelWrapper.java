// Stand-in for the B4A runtime (served by no registry): a label.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends TextViewWrapper {
}
