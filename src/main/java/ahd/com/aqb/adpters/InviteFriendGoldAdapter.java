/*
 * Shows invited friends in a RecyclerView, one row per entry of the supplied list, which is kept
 * by reference and not copied. Each row loads the friend's icon through Glide from the API host
 * joined with the icon path, and shows the nickname and an account line.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.deserialize.InvitedFriend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteFriendGoldAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<InvitedFriend.ResultBean.DataBean> dataList;

    public InviteFriendGoldAdapter(Context context, List<InvitedFriend.ResultBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invited_friends, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        InvitedFriend.ResultBean.DataBean item = dataList.get(position);
        Glide.with(context)
                .load("http://api.app-host.example/" + item.getIcon())
                .into(viewHolder.icon);
        viewHolder.nickname.setText(item.getNickname());
        // The text is the fixed label 账户: followed by the account, shown in the view held as
        // inviteCode.
        viewHolder.inviteCode.setText("账户:" + item.getAccount());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the icon, nickname and account views once per inflated row, so binding does not
     * search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView icon;
        TextView nickname;
        TextView inviteCode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.invite_friend_icon);
            nickname = itemView.findViewById(R.id.invite_friend_nickname);
            inviteCode = itemView.findViewById(R.id.invite_code_id);
        }
    }
}
