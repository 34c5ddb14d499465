// Stand-in for the B4A runtime (served by no registry): a list view.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper {
    @SuppressWarnings("unchecked")
    public void AddTwoLines(String text1, String text2) {
        ArrayAdapter<String> items = (ArrayAdapter<String>) ((ListView) view).getAdapter();
        if (items == null) {
            items = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_list_item_1);
            ((ListView) view).setAdapter(items);
        }
        // Joins both lines in one one-line item, where B4A shows two labels.
        items.add(text1 + "\n" + text2);
    }
}
