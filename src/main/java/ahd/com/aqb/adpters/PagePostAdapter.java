/*
 * Lists accounts in a RecyclerView, each row showing an image, a name and either a follow button
 * or a claim-gold button, chosen by the item's receive state. The adapter is the click handler for
 * every row's screenshot, follow and claim views. Binding stores the row's position in each view's
 * tag, and the click handler routes by view id to one of three listener interfaces, passing that
 * position on. The data list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.deserialize.PagePost;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PagePostAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    private List<PagePost.ResultBean.DataBean> dataList;

    /**
     * The three listeners are set separately, and each must be set before its view is clicked,
     * since onClick calls them without a null check.
     */
    private PagePostFocusListener focusListener;
    private PagePostShotListener shotListener;
    private PagePostGetGoldListener getGoldListener;


    public void setFocusListener(PagePostFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setShotListener(PagePostShotListener shotListener) {
        this.shotListener = shotListener;
    }

    public void setGetGoldListener(PagePostGetGoldListener getGoldListener) {
        this.getGoldListener = getGoldListener;
    }

    public PagePostAdapter(Context context, List<PagePost.ResultBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wechat_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PagePost.ResultBean.DataBean item = dataList.get(position);
        Glide.with(context).load("http://api.app-host.example/" + item.getImage()).into(viewHolder.image);
        viewHolder.accountName.setText(item.getName());

        // A value of 0 shows only the follow button and 1 only the claim button; other values
        // change neither button's visibility.
        int receive = item.getIs_receive();
        if (receive == 0) {//待关注
            viewHolder.focusButton.setVisibility(View.VISIBLE);
            viewHolder.getGoldButton.setVisibility(View.GONE);
        } else if (receive == 1) {//待领取
            viewHolder.getGoldButton.setVisibility(View.VISIBLE);
            viewHolder.focusButton.setVisibility(View.GONE);
        }

        // Positions are stored as boxed Integers in the tags and unboxed in onClick; the same
        // three views are tagged again on every bind, so a recycled row reports its latest
        // position.
        viewHolder.screenshot.setTag(position);
        viewHolder.screenshot.setOnClickListener(this);

        viewHolder.focusButton.setTag(position);
        viewHolder.focusButton.setOnClickListener(this);

        viewHolder.getGoldButton.setTag(position);
        viewHolder.getGoldButton.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Routing depends on the three view ids being distinct; a click from a view with any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.screenshot: {
                int position = (int) v.getTag();
                shotListener.onShot(position);
                break;
            }
            case R.id.wechat_focus: {
                int position = (int) v.getTag();
                focusListener.onFocus(position);
                break;
            }
            case R.id.wechat_get: {
                int position = (int) v.getTag();
                getGoldListener.onGetGold(position);
                break;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView accountName;
        Button getGoldButton;
        Button focusButton;
        ImageView screenshot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wechat_image);
            accountName = itemView.findViewById(R.id.wechat_account_name);
            getGoldButton = itemView.findViewById(R.id.wechat_get);
            focusButton = itemView.findViewById(R.id.wechat_focus);
            screenshot = itemView.findViewById(R.id.screenshot);
        }
    }

    public interface PagePostFocusListener {
        void onFocus(int position);
    }

    public interface PagePostShotListener {
        void onShot(int position);
    }

    public interface PagePostGetGoldListener {
        void onGetGold(int position);
    }
}
