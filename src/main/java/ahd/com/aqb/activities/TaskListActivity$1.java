package ahd.com.aqb.activities;

import ahd.com.aqb.models.TaskListBean;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the task-list response. A failure shows a toast; a success parses the body and fills the
 * list only when its code is 1.
 */
class TaskListActivity$1 extends StringCallback {
  final TaskListActivity activity;

  TaskListActivity$1(TaskListActivity activity) {this.activity = activity;}

  @Override
  public void onError(Response<String> response) {
    super.onError(response);
    Toast.makeText(this.activity.context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onSuccess(Response<String> response) {
    Log.e(this.activity.TAG, response.code() + "获取任务信息:" + (String)response.body());
    this.activity.taskListBean = new Gson().fromJson((String)response.body(), TaskListBean.class);
    // Any other code leaves the adapter that is already set as it was.
    if (this.activity.taskListBean.getCode() == 1) {
      Log.e(this.activity.TAG, this.activity.taskListBean.getResult() + "");
      this.activity.loadLoginUser();
    }
  }
}
