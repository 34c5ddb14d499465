// Stand-in for the B4A runtime (served by no registry): an image view.
package anywheresoftware.b4a.objects;

/**
 * Initialize makes a plain View here, not an ImageView.
 */
public class ImageViewWrapper extends ViewWrapper {
}
