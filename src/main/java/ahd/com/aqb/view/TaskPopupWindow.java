/*
 * Inflates pop_task through the base class and looks up taskImage in initViews, on the contentView
 * the base class inflated; it sets no listeners of its own.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Points the user at the task list. The caller wires taskImage and the dismiss listener.
 */
public class TaskPopupWindow extends BasePopupWindow {

    public ImageView taskImage;

    public TaskPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        taskImage = contentView.findViewById(R.id.task_image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_task;
    }
}
