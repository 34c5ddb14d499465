// Stand-in for the B4A runtime (served by no registry): a panel that holds views at absolute places.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper {
    @Override
    protected View newView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((BALayout) view).addView(child, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        ((BALayout) view).removeAllViews();
    }
}
