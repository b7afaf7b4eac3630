/*
 * Shows invitation records, one row per InvivationBean.ResultBean.DataBean, with the account and
 * an activity line. ButterKnife.bind fills the holder's @BindView fields through the matching
 * ViewBinding class before onBindViewHolder runs. These rows take no clicks.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.InvivationBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class InvitationRecordAdapter extends RecyclerView.Adapter<InvitationRecordAdapter.ViewHolder> {

    private Context context;
    /**
     * 信息集合
     */
    private List<InvivationBean.ResultBean.DataBean> items;

    public InvitationRecordAdapter(Context context, List<InvivationBean.ResultBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvivationBean.ResultBean.DataBean bean = items.get(position);
        holder.invitationRecordUid.setText(bean.getAccount());
        // The label 活跃度 (activity) is joined with getAd_play, so a value of 12 shows as 活跃度:12.
        holder.invitationRecordActivite.setText("活跃度:"+bean.getAd_play());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invitation_record_uid)
        TextView invitationRecordUid;
        @BindView(R.id.invitation_record_activite)
        TextView invitationRecordActivite;

        ViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so both fields are set before the first
            // onBindViewHolder call.
            ButterKnife.bind(this, view);
        }
    }
}
