/*
 * Lists MineBean entries as rows with an icon, a name and a code, and passes the tapped row's
 * position to a MineListener. It works like CustomAdapter but inflates R.layout.item_mine and uses
 * the mine_* ids. The position reaches onClick through the tag of the R.id.mine_item layout, which
 * the adapter itself listens on. setListener must be called before the first tap, because onClick
 * calls the listener without a null check.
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

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<MineBean> items;
    private MineListener listener;

    public MineAdapter(Context context, List<MineBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineBean bean = items.get(position);
        holder.image.setImageResource(bean.getResource());
        holder.name.setText(bean.getName());
        // Joining with an empty string makes the code a String, so setText shows it as text and
        // does not read it as a resource id.
        holder.code.setText(""+bean.getCode());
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
        if (vid == R.id.mine_item) {
            // The tag holds the position stored at bind time, and the cast unboxes it back to an
            // int.
            int position = (int) v.getTag();//点击的位置或者类型note
            listener.onItemClick(position);
        }
    }

    public void setListener(MineListener listener) {
        this.listener = listener;
    }

    public interface MineListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout item;
        ImageView image,arrow;
        TextView name,code;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.mine_image);
            name = itemView.findViewById(R.id.mine_item_name);
            arrow = itemView.findViewById(R.id.mine_arrow);
            item = itemView.findViewById(R.id.mine_item);
            code=itemView.findViewById(R.id.mine_code);
        }
    }
}
