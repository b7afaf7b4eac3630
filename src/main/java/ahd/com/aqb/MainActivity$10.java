package ahd.com.aqb;

import android.util.Log;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * Download callback that keeps outputDir so onSuccess can rebuild the APK path. That path must
 * match the name given to the superclass.
 */
class MainActivity$10 extends FileCallback {
    final MainActivity activity;
    final String outputDir;

    MainActivity$10(MainActivity mainActivity, String destFileDir, String destFileName, String outputDir) {
        super(destFileDir, destFileName);
        this.activity = mainActivity;
        this.outputDir = outputDir;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
        super.onStart(request);
        Log.e("MainActivity", "APP正在加载中");
    }

    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        Log.e("MainActivity", "totalSize:" + progress.totalSize + "  currentSize:" + progress.currentSize);
        // fraction is 0 to 1, so 0.25 gives "进度 25.0%".
        float percent = progress.fraction * 100.0f;
        this.activity.showProgressDialog("进度 " + (percent) + "%");
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        this.activity.showToast("下载出错");
        Log.e("gogogo", "APP下载出错");
    }

    @Override
    public void onSuccess(Response<File> response) {
        Log.e("gogogo", "下载成功,开始安装");
        // Hands the downloaded file to installApk, which checks the signature before installing.
        this.activity.installApk(this.outputDir + "/爱趣玩.apk");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Log.e("gogogo", "结束");
    }
}
