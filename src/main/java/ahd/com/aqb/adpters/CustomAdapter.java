/*
 * Binds MineBean entries to rows with an image, a name and a code, and passes taps on a row to a
 * CustomListener as the row's position. Each bind tags the R.id.custom_item layout with its
 * position and registers the adapter as that layout's click handler; onClick checks the view id
 * and reads the tag back. Unlike the answer list, taps here are not throttled by time. setListener
 * has to be called before any row is tapped.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.MineBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<MineBean> items;
    private CustomListener listener;

    public CustomAdapter(Context context, List<MineBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineBean bean = items.get(position);
        holder.image.setImageResource(bean.getResource());
        holder.name.setText(bean.getName());
        // Joining with an empty string makes the code a String whatever its type, so setText shows
        // it as text and does not read it as a resource id.
        holder.value.setText(""+bean.getCode());
        holder.item.setTag(position);
        holder.item.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.custom_item) {
            // The tag was set to the bound position in onBindViewHolder, and the cast unboxes it
            // back to an int.
            int position = (int) v.getTag();//点击的位置或者类型note
            listener.onItemClick(position);
        }
    }

    public void setListener(CustomAdapter.CustomListener listener) {
        this.listener = listener;
    }

    public interface CustomListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout item;
        ImageView image, arrow;
        TextView name, value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.custom_image);
            name = itemView.findViewById(R.id.custom_item_name);
            arrow = itemView.findViewById(R.id.custom_arrow);
            item = itemView.findViewById(R.id.custom_item);
            value = itemView.findViewById(R.id.custom_value);
        }
    }
}
