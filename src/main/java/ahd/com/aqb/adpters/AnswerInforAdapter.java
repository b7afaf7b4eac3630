/*
 * Shows AnswerInfoBean entries as icon-and-label rows in a RecyclerView and reports taps on a row
 * to an AnswerInforListener as the row's position. onBindViewHolder stores each row's position as
 * the tag of its R.id.item_answer_l layout and makes the adapter itself the click handler, so
 * onClick reads the position back from that tag. Taps are throttled through lastClickTime, so at
 * most one tap per second reaches the listener. setListener must be called before the first tap,
 * because onClick calls the listener without a null check.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.AnswerInfoBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AnswerInforAdapter extends RecyclerView.Adapter<AnswerInforAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<AnswerInfoBean> items;
    private AnswerInforListener listener;
    /**
     * Time in milliseconds of the last tap that was let through; it starts at 0, so the first tap
     * always passes.
     */
    private long lastClickTime = 0;

    public AnswerInforAdapter(Context context, List<AnswerInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnswerInfoBean bean = items.get(position);
        holder.image.setImageResource(bean.getImg());
        holder.text.setText(bean.getName());
        // The tag carries the bound position to the shared onClick handler, and it is rewritten on
        // every bind, so a recycled layout reports its current row.
        holder.layout.setTag(position);
        holder.layout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // isClickAllowed is checked after the id test, so only taps on the row layout move the
        // timestamp.
        if (vid == R.id.item_answer_l && isClickAllowed()) {
            int position = (int) v.getTag();//点击的位置或者类型note
            listener.onItemClick(position);
        }
    }

    private boolean isClickAllowed() {
        // A tap 1000 ms or less after the last accepted one is dropped. For example, with the last
        // tap at 5000 and now at 5800, 800 <= 1000, so the tap is rejected; at 6001 it passes and
        // becomes the new reference time. Rejected taps leave the reference time unchanged.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    public void setListener(AnswerInforAdapter.AnswerInforListener listener) {
        this.listener = listener;
    }

    public interface AnswerInforListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView image;
        TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_answer_l);
            image = itemView.findViewById(R.id.item_answer_img);
            text = itemView.findViewById(R.id.item_answer_txt);
        }
    }
}
