/*
 * Lists conversations in a RecyclerView, each row with an icon loaded through Glide from the API
 * host, a nickname, a shortened message body, a shortened time and an unread badge. Binding tags
 * the row container with its position, and the adapter, as click listener, passes that position to
 * the registered SystemMsgListener. The list is held by reference and is read by position on every
 * bind.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.deserialize.ConversationList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<ConversationList.ResultBean> dataList;
    private SystemMsgListener listener;

    public SystemMsgAdapter(Context context, List<ConversationList.ResultBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sys_msg, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ConversationList.ResultBean item = dataList.get(position);
        Glide.with(context).load("http://api.app-host.example/" + item.getIcon()).into(viewHolder.icon);
        viewHolder.nickname.setText(item.getNickname());

        // Bodies longer than 20 characters are shown as their first 12 characters plus an
        // ellipsis, so a 25-character body shows 12 characters and ..., while a body of exactly 20
        // is shown whole; the body must not be null, since its length is read directly.
        String content = item.getBody();
        if (content.length() > 20) {
            String content_cut = content.substring(0, 12) + "...";
            viewHolder.content.setText(content_cut);
        } else {
            viewHolder.content.setText(content);
        }

        String createTime = item.getCreated_at();
        // Only the first 5 characters of the time are shown; a shorter time is shown whole.
        if (createTime.length() > 5) {
            String time_cut = createTime.substring(0, 5);
            viewHolder.date.setText(time_cut);
        } else {
            viewHolder.date.setText(createTime);
        }

        // A zero count hides the badge with INVISIBLE, so it keeps its space and the rest of the
        // row does not shift.
        int unread = item.getUnread();
        if (unread == 0) {
            viewHolder.unreadCount.setVisibility(View.INVISIBLE);
        } else {
            // a recycled holder may still be hidden from an earlier item
            viewHolder.unreadCount.setVisibility(View.VISIBLE);
            // Joining with an empty string turns the count into text; passing the int directly
            // would be taken as a string resource id.
            viewHolder.unreadCount.setText("" + unread);
            viewHolder.unreadCount.setBackground(context.getResources().getDrawable(R.drawable.chat_number_less));
        }

        // Only the container is made clickable, and the listener is called without a null check,
        // so it must be set before a row is clicked.
        viewHolder.container.setTag(position);
        viewHolder.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys_re: {
                int position = (int) v.getTag();
                listener.onSystemMsgClick(position);
                break;
            }
        }
    }

    public void setListener(SystemMsgListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView icon;
        TextView nickname;
        TextView content;
        TextView date;
        TextView unreadCount;
        RelativeLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sys_logo);
            nickname = itemView.findViewById(R.id.item_sys_text);
            content = itemView.findViewById(R.id.item_sys_content);
            date = itemView.findViewById(R.id.sys_date);
            unreadCount = itemView.findViewById(R.id.conversation_number);
            container = itemView.findViewById(R.id.sys_re);
        }
    }

    public interface SystemMsgListener {
        void onSystemMsgClick(int position);
    }
}
