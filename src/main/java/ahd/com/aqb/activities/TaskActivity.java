/*
 * Loads the user's task list from the server and shows it as ViewPager pages, rebuilding them on
 * every successful load. onCreate and onResume both call loadTasks. A reply with code 1 leads to
 * setupViewPager, which builds one TaskFragment per task, installs a new adapter and moves to the
 * page in Const.currentPosition. The arrow buttons, the pager listener and setupViewPager all
 * write Const.currentPosition and Const.taskIndex. These are static, so the chosen page outlives
 * reloads and this activity instance. A TaskFragment can ask for a fresh load through reloadTasks.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.adpters.TabFragmentPagerAdapter;
import ahd.com.aqb.base.BaseActivity;
import ad.slot.constants.Const;
import ahd.com.aqb.fragments.TaskFragment;
import ahd.com.aqb.models.TaskListBean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to ten task pages in a ViewPager, one per listed task and background drawable. Arrow
 * buttons move the shared static Const.currentPosition.
 */
public class TaskActivity extends BaseActivity implements TaskFragment.SendCurrentTask {

    private static final String TAG = "TaskActivity";
    /**
     * Used as the Toast context inside the network callback, where this refers to the callback
     * object.
     */
    Context activityContext;

    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.taskFrameLayout)
    FrameLayout taskFrameLayout;
    private TabFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.taskViewPager)
    ViewPager taskViewPager;
    @BindView(R.id.task_left)
    ImageView taskLeft;
    @BindView(R.id.task_right)
    ImageView taskRight;
    /**
     * The page count is this array's length (10), or fewer when the server lists fewer tasks. It
     * also bounds the right arrow.
     */
    private int[] itemBackgrounds = new int[]{R.drawable.task_item_bg_1, R.drawable.task_item_bg_2, R.drawable.task_item_bg_3, R.drawable.task_item_bg_4, R.drawable.task_item_bg_5, R.drawable.task_item_bg_6, R.drawable.task_item_bg_7, R.drawable.task_item_bg_8, R.drawable.task_item_bg_9, R.drawable.task_item_bg_10};

    /**
     * Replaced with a new list on every successful load.
     */
    private List<Fragment> fragments;

    /**
     * Holds the last parsed reply, and setupViewPager reads its result list.
     */
    TaskListBean taskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        activityContext = TaskActivity.this;

        loadTasks();

    }

    private void loadTasks() {
        // loginUser is inherited, and its id goes to the server as the uid query parameter.
        Log.e("TaskActivityuid", loginUser.getId() + "");
        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://tasks.example/debris/getUserTaskList")
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "获取任务信息:" + response.body());
                        Gson gson = new Gson();
                        taskList = gson.fromJson(response.body(), TaskListBean.class);
                        // Any other code leaves the pages already shown unchanged, with no
                        // message.
                        if (taskList.getCode() == 1) {
                            Log.e(TAG, taskList.getResult() + "");
                            setupViewPager();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request keeps any pages already shown and only shows a toast.
                        Toast.makeText(activityContext, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    final void setupViewPager() {
        // setOnPageChangeListener replaces the listener set by an earlier load, so repeated loads
        // don't stack listeners.
        taskViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        fragments = new ArrayList<Fragment>();
        fragments.clear();//清空列表
        Log.e(TAG, "initView:" + taskList.toString());
        // One page per listed task, ten at most. Page i gets entry i and task number i + 1. For
        // example, page 0 shows task 1 on task_item_bg_1.
        for (int i = 0; i < itemBackgrounds.length && i < taskList.getResult().size(); i++) {
            fragments.add(new TaskFragment(i + 1, itemBackgrounds[i], taskList.getResult().get(i)));
        }


        // Each load gets a new adapter over the new fragment list, so the pager shows the latest
        // tasks.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        taskViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Moves to the page chosen before this load, whether by arrows, swipes or an earlier
        // instance of the activity.
        taskViewPager.setCurrentItem(Const.currentPosition);
        // Const.taskIndex follows the page shown, which the pager keeps within the pages there are;
        // each page redraws its own card after a reload.
        Const.taskIndex = Const.currentPosition = taskViewPager.getCurrentItem();
    }

    @Override
    public void reloadTasks() {
        loadTasks();
    }

    @OnClick({R.id.task_back, R.id.task_left, R.id.task_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_back:
                // isClickAllowed comes from the superclass and gates all three buttons the same
                // way.
                if (isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.task_left:
                if (isClickAllowed()) {
                    // The left arrow steps back one page and stops at 0; for example 0 becomes -1,
                    // then is clamped back to 0.
                    Const.currentPosition--;
                    if (Const.currentPosition < 0) {
                        Const.currentPosition = 0;
                    }
                    taskViewPager.setCurrentItem(Const.currentPosition);
                }
                break;
            case R.id.task_right:
                if (isClickAllowed()) {
                    Const.currentPosition++;
                    // The right arrow stops at 9, the last of the ten backgrounds; for example 9
                    // becomes 10, then is clamped to 9.
                    if (Const.currentPosition > itemBackgrounds.length - 1) {
                        Const.currentPosition = itemBackgrounds.length - 1;
                    }
                    taskViewPager.setCurrentItem(Const.currentPosition);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Reloads each time the activity returns to the foreground, so the pages follow the
        // server's current list; on first start this runs right after onCreate's own call.
        loadTasks();
    }

    /**
     * Keeps both statics in step with swipes as well as arrow taps.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            Log.e(TAG, "onPageSelected arg0:" + arg0);
            // Writing both here means a swipe changes the page the arrows step from and the task
            // Const.taskIndex names.
            Const.currentPosition = arg0;
            Const.taskIndex = arg0;
            switch (arg0) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Logs every scroll frame; scrolling and state changes have no other effect.
            Log.e(TAG, "onPageScrolled arg0 arg1 arg2:" + arg0 + ":" + arg1 + ":" + arg2);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.e(TAG, "onPageScrollStateChanged arg0:" + arg0);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }


}
