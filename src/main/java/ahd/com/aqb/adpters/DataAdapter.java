/*
 * Feeds a String array to a list-style AdapterView, one TextView per entry inflated from
 * R.layout.data_textview. setData swaps in a new array and refreshes the widget.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class DataAdapter extends BaseAdapter {

    private String[] data;
    private Context context;

    public DataAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the widget shows no rows.
        return data == null ? 0 : data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored; the returned view is
        // the TextView found inside it.
        View view = View.inflate(context, R.layout.data_textview, null);
        TextView textview = view.findViewById(R.id.data_text);
        textview.setText(data[position]);
        return textview;
    }

    public void setData(String[] data) {
        // Null or empty input keeps the previous array, but observers are still notified.
        if (data != null && data.length > 0)
            this.data = data;
        notifyDataSetChanged();
    }
}
