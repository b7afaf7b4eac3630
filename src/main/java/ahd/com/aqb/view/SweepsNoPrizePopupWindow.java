/*
 * Popup that, besides its own image, hosts a native express ad in a banner container and an
 * optional self-served ad. Construction at once asks the ad server whether self-served ads may
 * play. A positive answer reveals the two ad images and fetches the ad plan; on success the plan's
 * impression is recorded and a click handler is bound. A click records itself and then either
 * opens the plan's link in a viewer or downloads an installer package and hands it to the system
 * installer. The express ad loads on each show and is destroyed on close.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;
import ahd.com.aqb.models.ADInfoBean;
import ahd.com.aqb.models.ADShowBean;
import ahd.com.aqb.utils.gdtad.CSJNativeExpressAd;
import ahd.com.aqb.utils2.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public class SweepsNoPrizePopupWindow extends BasePopupWindow {

    /**
     * Receives the express ad view; it is found in initViews together with the ad images.
     */
    FrameLayout bannerContainer;

    public ImageView sweepNoPrizeImage;
    public ImageView adGifImage;
    public ImageView adGifImage2;
    public String logTag = "SweepsNoPrizePopupWindow";
    /**
     * Created in initViews. show dereferences it without a check, so initViews must have run
     * before show is called.
     */
    CSJNativeExpressAd adView;


    Activity activity;
    /**
     * Last parsed ad plan. It stays null until loadPlayList succeeds, and both recordAdPlay and
     * the click handler read it.
     */
    ADInfoBean adInfo;

    public SweepsNoPrizePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // The request is asynchronous and its callback changes adGifImage and adGifImage2, so
        // those views must be found before the response arrives.
        loadPlayControl();
    }

    @Override
    public void show() {
        super.show();
        // The express ad is requested on every show rather than once at construction, so each
        // display fetches a new ad.
        adView.loadAd("YOUR_AD_CODE_ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_sweep_no_prize;
    }

    @Override
    public void initViews(Activity activity) {
        sweepNoPrizeImage = contentView.findViewById(R.id.sweep_no_prize);
        adGifImage = contentView.findViewById(R.id.adGif);
        adGifImage2 = contentView.findViewById(R.id.adGif2);
        bannerContainer = contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }


    public void loadPlayControl() {
        // tag(this) groups this popup's requests, so they can be cancelled together through OkGo
        // by that tag.
        OkGo.<String>get("https://www.ad-server.example/getAdPlayControl")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a 200 status whose body carries code 1 changes anything. Any other
                        // status or code, or an error, leaves the ad images' visibility as it was.
                        if (response.code() == 200) {
                            String result = response.body(); // 获得返回数据
                            Log.e(logTag, "isShowAD:" + result);
                            Gson gson = new Gson();
                            ADShowBean adShowBean = gson.fromJson(result, ADShowBean.class);
                            if (adShowBean.getCode() == 1) {
                                // An ad_play of 1 shows both images and goes on to fetch the plan.
                                // Any other value hides them, and no plan is requested.
                                if (adShowBean.getResult().getAd_play() == 1) {
                                    adGifImage.setVisibility(View.VISIBLE);
                                    adGifImage2.setVisibility(View.VISIBLE);
                                    loadPlayList();
                                } else {
                                    adGifImage.setVisibility(View.GONE);
                                    adGifImage2.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public void loadPlayList() {
        // 广告安装包的保存目录: from 7.0 the app's private files folder, which no other app can
        // write; below 7.0 the installer reads a file:// uri, so there the app's external files folder.
        final String savePath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            savePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/ad";
        } else {
            savePath = activity.getFilesDir() + "/ad";
        }
        OkGo.<String>post("https://www.ad-server.example/getAdPlayList")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.code() == 200) {
                            String result = response.body(); // 获得返回数据
                            Log.e(logTag, "getAdInfo:" + result);
                            Gson gson = new Gson();
                            adInfo = gson.fromJson(result, ADInfoBean.class);
                            if (adInfo.getCode() == 1) {
                                // Records an impression (action 1) as soon as the plan parses,
                                // before the images have loaded. adInfo has only just become
                                // non-null here, which recordAdPlay depends on.
                                recordAdPlay(1);
                                // The plan's image goes into adGifImage2, while adGifImage gets a
                                // fixed background drawable and carries the click handler. Neither
                                // is written to the disk cache.
                                Glide.with(activity).load(adInfo.getResult().getAd_url())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(adGifImage2);
                                Glide.with(activity).load(R.drawable.ad_bg)
                                        .error(R.drawable.ad_bg)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(adGifImage);
                                adGifImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The click is recorded before the type check, so it is
                                        // logged even when down_type is neither h5 nor apk and
                                        // nothing else happens.
                                        recordAdPlay(2);
                                        if (adInfo.getResult().getDown_type().equals("h5")) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            // down_url is used exactly as given. If no installed
                                            // app handles this ACTION_VIEW, startActivity throws
                                            // ActivityNotFoundException.
                                            intent.setData(Uri.parse(adInfo.getResult().getDown_url()));
                                            activity.startActivity(intent);
                                        } else if (adInfo.getResult().getDown_type().equals("apk")) {
                                            ToastUtil.showShortBottom(activity, "开始下载");
                                            OkGo.<File>get("https://" + adInfo.getResult().getDown_url()) // 请求方式和请求url
                                                    .execute(new FileCallback(savePath, "/友趣宝.apk") {
                                                        @Override
                                                        public void onStart(Request<File, ? extends Request> request) {
                                                            super.onStart(request);
                                                            Log.e(logTag, "APP正在加载中");
                                                        }

                                                        @Override
                                                        public void downloadProgress(Progress progress) {
                                                            super.downloadProgress(progress);
                                                            long totalSize = progress.totalSize;
                                                            long currentSize = progress.currentSize;
                                                            Log.e(logTag, "totalSize:" + totalSize + "  " + "currentSize:" + currentSize);
                                                        }

                                                        @Override
                                                        public void onError(Response<File> response) {
                                                            super.onError(response);
                                                            ToastUtil.showShortBottom(activity, "下载出错");
                                                            Log.e("gogogo", "APP下载出错");
                                                        }

                                                        @Override
                                                        public void onSuccess(Response<File> response) {
                                                            Log.e("gogogo", "下载成功,开始安装");
                                                            // Rebuilds the path FileCallback wrote to. The
                                                            // folder and name here must stay identical to the
                                                            // ones passed to FileCallback.
                                                            installApk(savePath + "/友趣宝.apk");
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            Log.e("gogogo", "结束");
                                                        }
                                                    });

                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void close() {
        super.close();
        // Guards against initViews never having assigned adView.
        if (adView != null) {
            adView.destroy();
        }
    }

    public void recordAdPlay(int action) {// action 显示广告是1 、点击广告是2
        // Calls adInfo.getResult() with no null check, so it may only run after loadPlayList has
        // parsed a plan. advertiser_id, plan id and down_type identify the ad; action is 1 for a
        // display and 2 for a click.
        OkGo.<String>post("https://www.ad-server.example/adPlayRecord")
                .tag(this)
                .params("advertiser_id", adInfo.getResult().getAdvertiser_id())
                .params("plan_id", adInfo.getResult().getId())
                .params("action", action)
                .params("down_type", adInfo.getResult().getDown_type())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.code() == 200) {
                            String result = response.body(); // 获得返回数据
                            Log.e(logTag, "isClickAD:" + result);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    // 开启安装页面
    private void installApk(String path) {
        Log.e("file", "开始执行安装: " + path);
        File apkFile = new File(path);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // The intent is started from the activity, and NEW_TASK opens the installer as a task of
        // its own.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            // Grants the installer read access to the content URI. getUriForFile throws
            // IllegalArgumentException unless the authority names a declared FileProvider whose
            // paths cover savePath.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(
                    FileProvider.getUriForFile(activity, "ahd.com.aqb.fileprovider", apkFile),
                    "application/vnd.android.package-archive");
        } else {
            Log.w("file", "正常进行安装");
            // Below 7.0 a plain file URI is accepted, which is why savePath uses the external
            // files folder on those versions.
            installIntent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        activity.startActivity(installIntent);
    }
}
