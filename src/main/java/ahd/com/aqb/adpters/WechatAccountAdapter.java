/*
 * A RecyclerView adapter that reports zero items, so the list never asks it to create or bind a
 * row, and its click handler does nothing.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class WechatAccountAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up an image and three buttons, including the name view, by the same ids that
     * PagePostAdapter reads from its account row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Button accountName;
        Button getGoldButton;
        Button focusButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wechat_image);
            accountName = itemView.findViewById(R.id.wechat_account_name);
            getGoldButton = itemView.findViewById(R.id.wechat_get);
            focusButton = itemView.findViewById(R.id.wechat_focus);
        }
    }
}
