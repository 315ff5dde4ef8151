package app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/* Custom adapter for ListView
 *  Allow to customize color of ListView child views
 */
public class WifiListAdapter extends ArrayAdapter<String> {

    public WifiListAdapter(PasswordsSuccessListener context, Context context2, int i, List<String> list) {
        super(context2, i, list);
    }

    /**
     * The item layout must contain a TextView with id android.R.id.text1, or findViewById returns
     * null and setting the white text colour throws.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Get the Item from ListView
        View view2 = super.getView(i, view, viewGroup);

        // Find the TextView of the ListView item
        TextView textView = (TextView) view2.findViewById(android.R.id.text1);

        // Set the text color of TextView (ListView Item)
        textView.setTextColor(Color.WHITE);

        // Generate ListView Item using TextView
        return view2;
    }
}
