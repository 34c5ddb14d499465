// Stand-in for the B4A runtime (served by no registry): a view that shows text.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Wraps a TextView, whose setText shows null as an empty string and anything else through
 * String.valueOf.
 */
public class TextViewWrapper extends ViewWrapper {
    @Override
    protected View newView(Context context) {
        return new TextView(context);
    }

    public String getText() {
        return ((TextView) view).getText().toString();
    }

    public void setText(Object text) {
        ((TextView) view).setText(text == null ? "" : String.valueOf(text));
    }

    public void setTextColor(int color) {
        ((TextView) view).setTextColor(color);
    }

    public void setTextSize(float size) {
        ((TextView) view).setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        ((TextView) view).setTypeface(typeface);
    }
}
