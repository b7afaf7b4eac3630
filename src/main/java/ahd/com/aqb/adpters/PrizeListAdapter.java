/*
 * Shows a list of prize records, one item_prize row per PrizeShowBean, writing account, amount and
 * time into three text views. The RecyclerView callbacks onCreateViewHolder and onBindViewHolder
 * hand off to createItemViewHolder and bindItemViewHolder, casting to this adapter's own
 * ViewHolder.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.PrizeShowBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PrizeListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PrizeShowBean> prizes;

    public PrizeListAdapter(Context context, List<PrizeShowBean> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout parameters but leaves attaching the row to
        // the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_prize, parent, false);

        return new ViewHolder(v);
    }

    public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
        PrizeShowBean bean = prizes.get(position);
        holder.accountView.setText(bean.getAccount());
        holder.prizeView.setText(bean.getAmount());
        holder.timeView.setText(bean.getTime());


    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused for the row at the
        // same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView accountView;
        TextView prizeView;
        TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks the three text views up once per holder so that binding only sets text.
            accountView = itemView.findViewById(R.id.user_account);
            prizeView = itemView.findViewById(R.id.user_prize);
            timeView = itemView.findViewById(R.id.prize_time);
        }
    }
}
