// Stand-in for the B4A runtime (served by no registry): the mark of an activity that the runtime drives.
package anywheresoftware.b4a;

public interface B4AActivity {
}
