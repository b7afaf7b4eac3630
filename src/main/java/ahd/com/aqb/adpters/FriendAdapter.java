/*
 * Lists FriendBean entries with a round avatar, a nickname and a signature, and passes taps on a
 * row to a MyFriendListener as the row's position. Glide loads each avatar from a URL built by
 * putting a fixed host in front of the bean's icon path. Signatures longer than 16 characters are
 * cut to their first 16 followed by "...". The position reaches onClick through the tag of the
 * R.id.my_friend container, which the adapter itself listens on.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.FriendBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<FriendBean> items;
    private MyFriendListener listener;

    public FriendAdapter(Context context, List<FriendBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FriendBean bean = items.get(position);
        // The icon path is appended to the host exactly as it is, with no separator added between
        // them.
        Glide.with(context).load("https://www.demo-host.example" + bean.getIcon()).into(holder.icon);
        holder.nickname.setText(bean.getNickname());
        String sign = bean.getSign();
        // A 20-character sign shows its first 16 characters plus "..." (19 characters in all), and
        // a sign of exactly 16 characters is shown whole. getSign must not return null, since
        // length() is called on it directly.
        if (sign.length() > 16) {
            holder.sign.setText(sign.substring(0, 16) + "...");//设置签名

        } else {
            holder.sign.setText(sign);//设置签名
        }
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.my_friend) {
            // The tag holds the position stored at bind time, and the cast unboxes it back to an
            // int.
            int position = (int) v.getTag();//点击的位置或者类型note
            listener.onItemClick(position);
        }
    }

    public void setListener(MyFriendListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        CircleImageView icon;
        TextView nickname;
        TextView sign;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.my_friend);
            icon = itemView.findViewById(R.id.friend_icon);
            nickname = itemView.findViewById(R.id.friend_name);
            sign = itemView.findViewById(R.id.friend_sign);
        }
    }

    public interface MyFriendListener {
        void onItemClick(int position);
    }
}
