package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.TaskInfoActivity;
import ad.slot.constants.Const;
import ahd.com.aqb.models.TaskListBean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Task list where tasks with show 4 to 9 stay hidden until the one before them is done.
 */
public class TaskListAdapter extends RecyclerView.Adapter {
	String tag = "TaskListAdapter";
	Context context;
	TaskListBean taskList;
	/**
	 * The next locked show number to reveal: 4, or the one after the last finished task above 3.
	 * Worked out from the whole list on each bind, so it does not depend on the bind order.
	 */
	int currentShow = 4;

	public TaskListAdapter(Context context, TaskListBean taskList) {
		this.context = context;
		this.taskList = taskList;
	}

	@NonNull
	public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_tasklist, parent, false);
		return new ViewHolder(v);
	}

	public void bindItemViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

		final TaskListBean.ResultBean bean = taskList.getResult().get(position);
		holder.taskItemTittle.setText(bean.getName());
		holder.taskItemReward.setText(bean.getDescribe());
		// The "" + makes the int text, so setText does not treat it as a resource id.
		holder.taskItemIndex.setText(bean.getShow() + "");

		// Unfinished tasks with show 4 to 9 get the lock icon; other rows have it hidden.
		holder.taskListUnlock.setVisibility(View.GONE);
		if (bean.getStatus() == 0) {
			if (bean.getShow() > 3 && bean.getShow() <= 9)
				holder.taskListUnlock.setVisibility(View.VISIBLE);


		}

		// A finished task moves the reveal to the next number: show 5 done gives currentShow 6.
		currentShow = 4;
		for (TaskListBean.ResultBean task : taskList.getResult()) {
			if (task.getShow() > 3 && task.getStatus() == 1) {
				currentShow = task.getShow() + 1;
			}
		}

		// Unfinished tasks 4 to 9 are hidden unless their show equals currentShow; every other
		// row is shown, as a recycled holder may have been hidden.
		if (bean.getShow() > 3 && bean.getShow() <= 9 && bean.getStatus() == 0) {
			holder.taskRl.setVisibility(View.GONE);
			if (bean.getShow() == currentShow) {
				holder.taskRl.setVisibility(View.VISIBLE);
				holder.taskListUnlock.setVisibility(View.VISIBLE);
			}
		} else {
			holder.taskRl.setVisibility(View.VISIBLE);
		}


		holder.taskRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean != null) {
					// Const.taskIndex keeps the tapped position for use after the detail screen opens.
					Const.taskIndex = position;
					Log.e(tag, "resultBean.getShow():" + bean.getShow());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// ResultBean must be Serializable to travel in the Bundle.
					bundle.putSerializable("resultBean", bean);
					intent.setClass(context, TaskInfoActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return taskList.getResult().size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		bindItemViewHolder((ViewHolder) holder, position);
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.task_item_icon)
		ImageView taskItemIcon;
		@BindView(R.id.taks_item_index)
		TextView taskItemIndex;
		@BindView(R.id.task_item_tittle)
		TextView taskItemTittle;
		@BindView(R.id.task_item_reward)
		TextView taskItemReward;
		@BindView(R.id.taskList_look)
		ImageView taskListLook;
		@BindView(R.id.taskList_unlock)
		ImageView taskListUnlock;
		@BindView(R.id.task_rl)
		RelativeLayout taskRl;

		ViewHolder(View view) {
			super(view);
			// Fills the @BindView fields from the item view.
			ButterKnife.bind(this, view);
		}
	}
}
