// Stand-in for the B4A runtime (served by no registry): a view of a module, placed in a BALayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper {
    public static int lastId;
    protected View view;

    public Object getObject() {
        return view;
    }

    public void setObject(View view) {
        this.view = view;
    }

    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.context));
        view.setId(++lastId);
        setEvents(ba, view, eventName);
    }

    protected View newView(Context context) {
        return new View(context);
    }

    /** Raises <eventName>_click to the module when the view is clicked and the module has that sub. */
    public static void setEvents(final BA ba, final View view, String eventName) {
        // Only _click is wired here, while B4A views also raise _longclick.
        final String event = eventName.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(event))
            view.setOnClickListener(v -> ba.raiseEvent(view, event));
    }

    private BALayout.LayoutParams place() {
        return (BALayout.LayoutParams) view.getLayoutParams();
    }

    public int getLeft() {
        return place().left;
    }

    public void setLeft(int left) {
        place().left = left;
        view.requestLayout();
    }

    public int getTop() {
        return place().top;
    }

    public void setTop(int top) {
        place().top = top;
        view.requestLayout();
    }

    public int getWidth() {
        return place().width;
    }

    public void setWidth(int width) {
        place().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return place().height;
    }

    public void setHeight(int height) {
        place().height = height;
        view.requestLayout();
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        view.setBackground(drawable);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
