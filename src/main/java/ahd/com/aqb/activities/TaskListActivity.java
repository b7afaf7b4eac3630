/*
 * Shows the current user's task list. On create and on every resume it requests the list from the
 * server for the logged-in user's id and parses the JSON reply with Gson into a TaskListBean. When
 * the reply's code is 1, it builds a new adapter over that bean and attaches it to the
 * RecyclerView. A tap on the back button closes the screen when the base class allows the click.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.adpters.TaskListAdapter;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.models.TaskListBean;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;

    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.taskList)
    RecyclerView taskList;

    String TAG = "TaskListActivity";
    private TaskListAdapter adapter;

    Context context;
    /**
     * Holds the latest parsed reply; the callback writes it before calling showTaskList, which
     * reads it.
     */
    TaskListBean taskListBean;

    @OnClick(R.id.task_back)
    public void onClick() {
        // isClickAllowed comes from the base activity, and finish runs only when it returns true.
        if (isClickAllowed()) finish();
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_tasklist);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        context = this;
        loadTaskList();
    }

    final void showTaskList() {
        // Each successful load builds a fresh adapter and replaces the previous one instead of
        // updating it.
        adapter = new TaskListAdapter(context, taskListBean);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setHasFixedSize(true);
        taskList.setAdapter(adapter);
    }

    private void loadTaskList() {
        Log.e(TAG + "uid", loginUser.getId() + "");
        // The tag ties the request to this activity in OkGo, and the user's id is sent as the uid
        // parameter.
        OkGo.<String>get("https://api.taskapp.example/debris/getUserTaskList")
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new TaskListCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh start issues the request a second
        // time; after that, the list is refetched whenever the screen returns to the foreground.
        loadTaskList();
    }

    /**
     * As a static nested class, this callback reaches the activity only through the explicit field
     * rather than through an implicit outer reference.
     */
    private static class TaskListCallback extends StringCallback {
        final TaskListActivity activity;

        TaskListCallback(TaskListActivity activity) {this.activity = activity;}

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // On a failed request, a long toast with a network-failure message is shown and the
            // list on screen is left as it was.
            Toast.makeText(activity.context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Response<String> response) {
            Log.e(activity.TAG, response.code() + "获取任务信息:" + response.body());
            activity.taskListBean = new Gson().fromJson(response.body(), TaskListBean.class);
            // Any code other than 1 leaves the previous adapter and list in place.
            if (activity.taskListBean.getCode() == 1) {
                Log.e(activity.TAG, activity.taskListBean.getResult() + "");
                activity.showTaskList();
            }
        }
    }
}
