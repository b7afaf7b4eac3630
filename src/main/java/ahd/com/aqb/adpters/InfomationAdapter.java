/*
 * Lists InfomationBean entries as rows with a name and content, and reports taps to an
 * InfomationListener by position. Two views per row lead to onClick, the arrow icon and the whole
 * R.id.item_user_info row, and both carry the same position tag, so either one gives the same
 * callback. The arrow is hidden on the row whose name equals the R.string.info_account text.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.InfomationBean;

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

public class InfomationAdapter extends RecyclerView.Adapter<InfomationAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<InfomationBean> items;
    private InfomationListener listener;

    public InfomationAdapter(Context context, List<InfomationBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfomationBean bean = items.get(position);
        holder.name.setText(bean.getInfo_name());
        // Visibility is set in both branches because holders are recycled; without the else
        // branch, a reused row could keep a hidden arrow. INVISIBLE keeps the arrow's space, so
        // the row layout does not shift, and taps on that row still reach the listener through the
        // row view. getInfo_name must not be null here.
        if (bean.getInfo_name().equals(context.getString(R.string.info_account))) {
            holder.arrow.setVisibility(View.INVISIBLE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        holder.content.setText(bean.getContent());
        holder.arrow.setTag(position);
        holder.arrow.setOnClickListener(this);
        holder.userInfo.setTag(position);
        holder.userInfo.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both ids lead to the same callback, because each view carries the same position tag.
        if (vid == R.id.item_info_right||vid==R.id.item_user_info) {
            int position = (int) v.getTag();//点击的位置或者类型note
            listener.onItemClick(position);
        }
    }

    public void setListener(InfomationListener listener) {
        this.listener = listener;
    }

    public interface InfomationListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, content;
        ImageView arrow;
        RelativeLayout userInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.info_name);
            content = itemView.findViewById(R.id.info_item);
            arrow = itemView.findViewById(R.id.item_info_right);
            userInfo=itemView.findViewById(R.id.item_user_info);
        }
    }
}
