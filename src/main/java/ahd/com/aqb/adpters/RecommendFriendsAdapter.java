/*
 * Lists recommended friends in item_recommend rows showing avatar, nickname, shortened signature
 * and an age badge styled by gender. The adapter itself is the click listener of every row:
 * binding stores the row position as the layout's tag, and onClick reads that tag back and passes
 * it to the RecommendFriendsListener given through setListener. The create and bind callbacks hand
 * off to createItemViewHolder and bindItemViewHolder.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.FriendBean;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class RecommendFriendsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<FriendBean> friends;

    private RecommendFriendsListener listener;

    public RecommendFriendsAdapter(Context context, List<FriendBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);

        return new ViewHolder(v);
    }

    public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
        FriendBean bean = friends.get(position);

        holder.nameView.setText(bean.getNickname());

        // The bean's icon value is appended to a fixed server address to form the image URL.
        Glide.with(context).load("https://www.app-server.example"+bean.getIcon()).into(holder.avatar);

        String sign = bean.getSign();
        // Signatures over 12 characters are cut: a 15-character one shows its first 12 followed by
        // "...", while one of exactly 12 is shown whole.
        if (sign.length() > 12)
            holder.signView.setText(sign.substring(0, 12) + "...");
        else
            holder.signView.setText(sign);

        // Concatenating with an empty string turns the int age into text.
        holder.ageGenderView.setText("" + bean.getAge());
        int sex = bean.getGender();
        // Gender 1 and 2 each set a left icon and a background; any other value sets neither.
        if (sex == 1) {//男性
            Drawable drawable = context.getResources().getDrawable(R.drawable.man);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.ageGenderView.setCompoundDrawables(drawable, null, null, null);
            holder.ageGenderView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.man_background));
        } else if (sex == 2) {//女性
            Drawable drawable = context.getResources().getDrawable(R.drawable.woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.ageGenderView.setCompoundDrawables(drawable, null, null, null);
            holder.ageGenderView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.woman_background));
        }

        // The tag records the position at bind time for onClick to read back.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public int getItemViewType(int position) {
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

    @Override
    public void onClick(View v) {
        // Only taps on the row layout are forwarded; the tag is unboxed from the Integer stored
        // during binding.
        if (v.getId() == R.id.item_recommend) {
            int position = (int) v.getTag();
            listener.onFriendClick(position);
        }
    }

    public void setListener(RecommendFriendsListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameView;
        TextView ageGenderView;
        TextView signView;

        RelativeLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.recommend_user_icon);
            nameView = itemView.findViewById(R.id.recommend_name);
            ageGenderView = itemView.findViewById(R.id.recommend_age_sex);
            signView = itemView.findViewById(R.id.recommend_sign);

            itemLayout = itemView.findViewById(R.id.item_recommend);
        }
    }

    public interface RecommendFriendsListener {
        void onFriendClick(int position);
    }
}
