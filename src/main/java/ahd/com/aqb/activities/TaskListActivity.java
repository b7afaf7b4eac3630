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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;

/**
 * Shows the current user's tasks in a RecyclerView and requests the list again each time the
 * screen resumes.
 */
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
    TaskListBean taskListBean;

    @OnClick(R.id.task_back)
    public void onClick() {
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
        ButterKnife.bind(this);
        context = this;
        loadTaskList();
    }

    /**
     * Called from the request callback after a successful load. It builds a new adapter over the
     * latest taskListBean each time.
     */
    final void loadLoginUser() {
        adapter = new TaskListAdapter(context, taskListBean);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setHasFixedSize(true);
        taskList.setAdapter(adapter);
    }

    /**
     * The request is tagged with this activity so OkGo can cancel it by that tag. The uid comes
     * from user, which must be set before this runs.
     */
    private void loadTaskList() {
        Log.e(TAG + "uid", loginUser.getId() + "");
        OkGo.<String>get("https://api.taskapp.example/debris/getUserTaskList")
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new TaskListActivity$1(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTaskList();
    }
}
