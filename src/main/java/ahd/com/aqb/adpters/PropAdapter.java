/*
 * Lists items for sale in a RecyclerView, each row showing an image loaded through Glide from the
 * API host and a price label. The price label is the only clickable view: binding tags it with the
 * row position, and the adapter, as its click listener, passes that position to the registered
 * PropListener.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.deserialize.PropSaleList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PropAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<PropSaleList.PropSale> dataList;
    private PropListener listener;

    public PropAdapter(Context context, List<PropSaleList.PropSale> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prop_sale, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PropSaleList.PropSale data = dataList.get(position);
        Glide.with(context)
                .load("http://api.app-host.example/" + data.getImg())
                .into(viewHolder.image);

        viewHolder.moneyText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.prop_money));
        // The cast drops any fraction, so a price of 12.9 is shown as 12 after the 趣币 label.
        int price = (int) data.getPrice();
        viewHolder.moneyText.setText("趣币" + price);

        viewHolder.moneyText.setTag(position);
        viewHolder.moneyText.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is called without a null check, so setListener must be called before
            // the price can be clicked.
            case R.id.prop_money: {
                int position = (int) v.getTag();
                listener.onPropClick(position);
                break;
            }
        }
    }

    public void setListener(PropListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the image and the price label, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView moneyText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.prop_sale_img);
            moneyText = itemView.findViewById(R.id.prop_money);

        }
    }

    public interface PropListener {
        void onPropClick(int position);
    }
}
