/*
 * Lists IndustryBean entries by industry name and reports the tapped row's position to an
 * IndustryListener. Each bind sets the row position as the tag of the R.id.item_industry container
 * and attaches a new anonymous click listener, which reads the tag back and calls the adapter's
 * listener field. That field is package-visible and is read only at tap time, so it can be set
 * through setListener or directly at any point before a tap.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.IndustryBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {

    private Context context;
    private List<IndustryBean> items;
    IndustryListener listener;

    public IndustryAdapter(Context context, List<IndustryBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final IndustryBean bean = items.get(position);
        holder.name.setText(bean.getIndustry());
        holder.container.setTag(position);
        // A new listener object is created on every bind. It takes the position from the tag at
        // tap time, not from the bind argument; its local position variable shadows the parameter.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();//点击的位置或者类型note
                listener.onItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(IndustryListener listener) {
        this.listener = listener;
    }

    public interface IndustryListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        RelativeLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.industry_name);
            container = itemView.findViewById(R.id.item_industry);
        }
    }
}
