/*
 * Hosts five tab fragments in a pager and runs startup as a chain of asynchronous steps. If any
 * emulator check is positive, a blocking notice closes the activity. Otherwise a version-check
 * request must succeed before the tabs are built and permissions are checked. A stored or new
 * device code is then registered, and a returning user (status 1) triggers the device-info upload,
 * ad settings, version check and local save of the user. A version mismatch opens a popup that
 * downloads an APK, checks its signature and launches the installer. Play counters move between
 * preferences and shared state in onResume and onStop.
 */
package ahd.com.aqb;

import ahd.com.aqb.base.BaseActivity;
import ad.slot.constants.Const;
import ahd.com.aqb.deserialize.VersionControl;
import ahd.com.aqb.fragments.DigTreasureFragment;
import ahd.com.aqb.fragments.GoodsFragment;
import ahd.com.aqb.fragments.MineFragment;
import ahd.com.aqb.fragments.PassFragment;
import ahd.com.aqb.fragments.WelfareFragment;
import ahd.com.aqb.models.LoginUser;
import ahd.com.aqb.models.PlayControl1Bean;
import ahd.com.aqb.utils.FileUtil;
import ahd.com.aqb.utils.MobileInfoUtil;
import ahd.com.aqb.utils.NoSimulator;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.utils.PackageUtils;
import ahd.com.aqb.utils.TimeStampUtils;
import ahd.com.aqb.utils.Utils;
import ahd.com.aqb.view.NoScrollViewPager;
import ahd.com.aqb.view.UpdatePopupWindow;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Swipe paging on it is switched by setScroll. setupTabs turns it on, and setScrollEnabled can
     * turn it off together with tab taps.
     */
    public NoScrollViewPager viewPager;
    /**
     * setupTabs fills it with title and fragment pairs in tab order, and MainAdapter reads
     * positions and titles from it. It is null until setupTabs runs, so it must be filled before
     * the adapter is attached.
     */
    private List<Pair<String, Fragment>> tabFragments;
    /**
     * Titles and icons are matched by index. setupTabs loops over the titles and indexes the icons
     * with the same i, so both arrays must keep the same length.
     */
    private String[] tabTitles = {"挖宝", "闯关", "物品", "福利", "我的",};
    private int[] tabIcons = {R.drawable.tab_dig_treasure, R.drawable.tab_pass, R.drawable.tab_welfare, R.drawable.tab_wealth, R.drawable.tab_mine};
    public TabLayout tabLayout;
    private int pendingIndex;
    /**
     * 应用需要得权限
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Position of the selected tab, written by the tab listener in setupTabs.
     */
    int currentPage = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. The initial 0 makes
     * the first press always fall outside the two-second window.
     */
    private long lastBackPressTime = 0;
    ProgressBar progressBar;
    UpdatePopupWindow updatePopup;
    /**
     * appVersion is the installed version name that handleVersionControl compares with the
     * server's version. describe and downloadUrl are filled from the version reply before the
     * popup or the download reads them.
     */
    String appVersion, describe, downloadUrl;
    Context context;
    /**
     * One builder is kept for the blocking notice. setCancelable(false) means only its button can
     * close it.
     */
    android.support.v7.app.AlertDialog.Builder messageDialogBuilder;
    /**
     * Kept so onActivityResult can dismiss the last explanation dialog once permission is granted
     * in settings.
     */
    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_main);
        // Only API 26 exactly takes the first status bar setting; every other level, including 27
        // and above, takes the else branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Utils.setStatusBar(this, true, false);
        } else {
            Utils.setStatusBar(this, false, false);
        }

        // The memory class values are only logged and not used elsewhere.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        Log.e(TAG, "堆内存的大小：" + memoryClass
                + "    最大的堆内存:" + am.getLargeMemoryClass());

        progressBar = findViewById(R.id.progress_tip);
        context = this;
        appVersion = PackageUtils.getVersionName(context);//获取包版本名
        collectDeviceInfo();//获取手机设备信息
        viewPager = findView(R.id.viewPager);
        tabLayout = findView(R.id.tab);
        messageDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        messageDialogBuilder.setCancelable(false);
        messageDialogBuilder.setTitle("温馨提示：");

        // If any emulator check is positive, only the notice is shown and its button finishes the
        // activity. No tabs, permission check or registration follow, and updatePopup stays null
        // on this path.
        if (NoSimulator.hasEmulatorBuild() || NoSimulator.hasEmulatorFiles()
                || NoSimulator.hasQemuPipes() || NoSimulator.hasQemuDriver() ||
                NoSimulator.isEmulator(this)) {
            messageDialogBuilder.setMessage("检查到您的设备违规,将限制您的所有功能使用!");
            messageDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                }
            });
            messageDialogBuilder.show();
        } else {
            // updatePopup has to exist before the reply to requestAppVersion arrives, since both
            // branches of that reply use it.
            updatePopup = new UpdatePopupWindow(context);
            startAfterCheck();
            // Both counters default to 0 when the preference key is absent. readPlayCounts then
            // reads the same preferences, as onResume does again later.
            Const.playCount = getPreferences().getInt("playCount", 0);
            Const.curPlayCount = getPreferences().getInt("cur_playCount", 0);
            OtherUtil.readPlayCounts(getPreferences());
        }
    }

    /**
     * The reply body is only logged. A successful reply starts tab setup and then the permission
     * check, in that order. On a network error neither step runs, so the pager stays without an
     * adapter and no device is registered.
     */
    private void startAfterCheck() {
        OkGo.<String>get("https://api.service.example/check_version5/check").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "返回的数据:" + response.body());
                        setupTabs();
                        checkPermissions();
                    }
                });
    }

    //动态设置tab可不能点击
    public void setScrollEnabled(boolean enable) {
        // Swipe and tab taps are switched together, so a disabled state blocks both ways of
        // changing page.
        viewPager.setScroll(enable);
        setTabsClickable(enable);
    }

    /**
     * The clickable flag is set on the parent of each custom view, which is the tab's own view.
     * This relies on every tab having the custom view that setupTabs installs.
     */
    private void setTabsClickable(boolean clickable) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            ((View) tabView.getParent()).setClickable(clickable);
        }
    }

    /**
     * Called after registration with the user id. It overwrites six ad settings in Const that
     * other screens read.
     */
    private void requestAdControl(int uid) {
        OkGo.<String>get("https://api.service.example/adChannelAmountControl1").tag(this)
                .params("uid", uid).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "返回的数据:" + response.body());
                        // The answer is the ad-mix setting that the answer screens read from Const.
                        PlayControl1Bean control = JSON.parseObject(response.body(), PlayControl1Bean.class);
                        // A reply that parses to null, or that has no result, leaves the earlier
                        // values in Const untouched.
                        if (control != null && control.getResult() != null) {
                            PlayControl1Bean.ResultBean mix = control.getResult();
                            Const.initialPlatform = mix.getTopChan();
                            Const.initialPlayCount = mix.getTopMax();
                            Const.ylhPlayCount = mix.getYMax();
                            Const.csjPlayCount = mix.getCMax();
                            Const.fullScreenSwitch = mix.getIsFull();
                            Const.fallbackPlatform = mix.getSecondChan();
                        }
                    }
                });
    }

    //实例化
    private View createTabView(final String title, final int drawable) {
        // The view is inflated without a parent, so it gets its layout params from the tab when
        // setupTabs sets it as the custom view.
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_main_view, null);
        TextView tv = view.findViewById(R.id.textview);
        tv.setText(title);
        ImageView img = view.findViewById(R.id.imageview);
        img.setImageResource(drawable);
        return view;
    }

    /**
     * Serves fragments and titles straight from tabFragments, so its count and contents follow
     * that list. setupTabs fills the list before it creates the adapter.
     */
    private class MainAdapter extends FragmentPagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position).second;
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabFragments.get(position).first;
        }
    }

    //获取手机设备信息
    private String osVersion, serialNumber, imei, deviceMake, macAddress, androidId, oaid, oaidMd5;

    /**
     * These fields are filled once from MobileInfoUtil in onCreate and sent by uploadDeviceInfo
     * after registration. All of them are also written to the log.
     */
    private void collectDeviceInfo() {
        osVersion = MobileInfoUtil.getOsVersion();
        // The serial number is read only from API 26. Below that the field holds the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serialNumber = MobileInfoUtil.getSerialNumber();
        } else {
            serialNumber = "";
        }
        imei = MobileInfoUtil.getImei(context);
        deviceMake = MobileInfoUtil.getDeviceMake();
        macAddress = MobileInfoUtil.getMacAddress();
        androidId = MobileInfoUtil.getAndroidId(context);
        oaid = MobileInfoUtil.getOaid();
        // The hash is derived from oaid, so both values are taken at the same moment.
        oaidMd5 = MobileInfoUtil.getMd5(oaid);
        Log.e(TAG, "os_version:" + osVersion + "\n"
                + "sn:" + serialNumber + "\n"
                + "imei:" + imei + "\n"
                + "device_make:" + deviceMake + "\n"
                + "mac:" + macAddress + "\n"
                + "android_id:" + androidId + "\n"
                + "oaid:" + oaid + "\n"
                + "oaid_md5:" + oaidMd5);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    /**
     * Shared by the runtime permission request and the settings screen launch, so both
     * onRequestPermissionsResult and onActivityResult test it.
     */
    private static final int REQUEST_PERMISSION_CODE = 123;

    /**
     * Runtime requests happen only on API 23 to 28. From API 29 the app keeps its files under
     * getExternalFilesDir, so it goes straight to initLoginUser. Only the first three permissions
     * are checked here, but all five are requested.
     */
    final void checkPermissions() {
        String writeSDPermission = PERMISSIONS[1];
        String readSDPermission = PERMISSIONS[0];
        String phonePermission = PERMISSIONS[2];

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.e(TAG, "手机系统大于 23 时,开始动态获取权限");
            //检查是否有读写SD卡及读取手机信息的权限
            int checkSelfSDReadPermission = ContextCompat.checkSelfPermission(getApplicationContext(), readSDPermission);
            int checkSelfSDPermission = ContextCompat.checkSelfPermission(getApplicationContext(), writeSDPermission);
            int checkSelfPhonePermission = ContextCompat.checkSelfPermission(getApplicationContext(), phonePermission);
            // All three permissions must be granted to continue straight away. If any one is
            // missing, the whole set of five is requested, and the flow resumes in
            // onRequestPermissionsResult.
            if (checkSelfSDReadPermission == PackageManager.PERMISSION_GRANTED && checkSelfSDPermission == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPhonePermission == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "获取到手机权限后,initLoginUser()");
                initLoginUser();

            } else {
                //没有申请权限,此时再次申请
                //此方法是异步的,结果在 onRequestPermissionsResult 中返回
                requestPermissions(PERMISSIONS, REQUEST_PERMISSION_CODE);
            }
        } else {
            Log.e(TAG, "手机系统小于 23 时,initLoginUser()");
            initLoginUser();
        }
    }

    /**
     * Posts the account, the installed version name, a fixed apply value of 5 and the os string.
     * Status 5 in the reply turns the popup into a stop notice whose button finishes the activity.
     * Any other status reads the version, download URL and description from result and passes them
     * on to handleVersionControl.
     */
    private void requestAppVersion(String os, String account) {
        OkGo.<String>post("https://api.service.example/getAppVersion").
                params("account", account)
                .params("version", appVersion)
                .params("apply", 5)
                .params("os", os)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "返回的数据:" + response.body());
                VersionControl versionControl = JSON.parseObject(response.body(), VersionControl.class);
                if (versionControl.getStatus() == 5) {//该应用被停用
                    updatePopup.showPopup();
                    updatePopup.contentText.setText("此版本已停用");
                    updatePopup.updateButton.setText("确定");
                    updatePopup.updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.this.finish();
                        }
                    });
                } else {
                    String new_version = versionControl.getResult().getVersion();
                    downloadUrl = versionControl.getResult().getUrl();
                    describe = versionControl.getResult().getDescribe();
                    // The server version is passed as both new_version and min_version, so the two
                    // checks in handleVersionControl compare against the same string.
                    MainActivity.this.handleVersionControl(appVersion, new_version, new_version, versionControl);
                }
            }
        });
    }

    /**
     * Does nothing when the installed name equals either version string. Otherwise, type 1 shows a
     * popup whose one button downloads. Any other type shows two buttons: cancel finishes the
     * activity and confirm downloads. The comparison is exact string equality, so "1.2" against
     * "1.2.0" counts as different and prompts an update.
     */
    private void handleVersionControl(String appVersion, String new_version, String min_version, VersionControl versionControl) {
        if (!appVersion.equals(new_version) && !appVersion.equals(min_version)) {
            if (versionControl.getResult().getType() == 1) {//弹出强制更新弹窗
                updatePopup.showPopup();
                if (!TextUtils.isEmpty(describe)) {
                    // The text is split into three lines at its first "2" and the first "3"
                    // after it, e.g. "1.a2.b3.c" becomes "1.a", "2.b", "3.c". A text without
                    // them is shown as it is.
                    int twoIndex = describe.indexOf("2");//找到标志字符"2"的位置索引
                    // The search for "3" starts at the "2", or at 0 when there is no "2". A "3"
                    // before the first "2" is therefore skipped: "3x2y3z" gives twoIndex 2 and
                    // thirdIndex 4, so the lines become "3x", "2y" and "3z".
                    int thirdIndex = describe.indexOf("3", Math.max(twoIndex, 0));//找到标志字符"3"的位置索引
                    if (twoIndex < 0 || thirdIndex < 0) {
                        updatePopup.contentText.setText(describe);
                    } else {
                        String one = describe.substring(0, twoIndex);
                        String two = describe.substring(twoIndex, thirdIndex);
                        String three = describe.substring(thirdIndex, describe.length());
                        updatePopup.contentText.setText(one + "\n" + two + "\n" + three + "\n");
                    }
                }
                // The listener is empty, so dismissing the popup starts no further action.
                updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                updatePopup.updateButton.setOnClickListener(new View.OnClickListener() {//开启apk下载
                    @Override
                    public void onClick(View v) {
                        downloadApk();
                    }
                });
            } else {//弹出提示更新弹窗
                updatePopup.showPopup();
                Log.e(TAG, "describe:" + describe);
                if (!TextUtils.isEmpty(describe)) {
                    // Same split as in the forced-update branch. A change to the description
                    // format has to be made in both places.
                    int twoIndex = describe.indexOf("2");//找到标志字符"2"的位置索引
                    int thirdIndex = describe.indexOf("3", Math.max(twoIndex, 0));//找到标志字符"3"的位置索引
                    if (twoIndex < 0 || thirdIndex < 0) {
                        updatePopup.contentText.setText(describe);
                    } else {
                        String one = describe.substring(0, twoIndex);
                        String two = describe.substring(twoIndex, thirdIndex);
                        String three = describe.substring(thirdIndex, describe.length());
                        updatePopup.contentText.setText(one + "\n" + two + "\n" + three + "\n");
                    }
                }
                updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                // Only this branch hides the single update button and shows the choice row with
                // cancel and confirm.
                updatePopup.updateButton.setVisibility(View.GONE);
                updatePopup.choiceLayout.setVisibility(View.VISIBLE);
                updatePopup.cancelButton.setOnClickListener(new View.OnClickListener() {//退出应用
                    @Override
                    public void onClick(View v) {
                        MainActivity.this.finish();
                    }
                });
                updatePopup.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "檀板顓滅凯" + appVersion);
                        // Both branches only log. The download that follows is the same on every
                        // API level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10
                            Log.e("MainActivity", "Android10版本以上");
                        } else {//android 10 以下
                            Log.e("MainActivity", "Android10版本以下");
                        }
                        downloadApk();
                    }
                });
            }
        }
    }

    /**
     * 下载新版本APK
     */
    final void downloadApk() {
        // The file is saved as 爱趣玩.apk inside outputDir, and onSuccess builds the same path from
        // outputDir for installApk.
        String outputDir;
        // This directory must match the one used in initLoginUser: shared storage below API 29,
        // the app-specific Downloads folder from API 29.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//9版本以下
            outputDir = Environment.getExternalStorageDirectory().getPath() + "/aqb";//创建文件夹路径
        } else {//10
            outputDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb";
        }
        OkGo.<File>get(downloadUrl).execute(new FileCallback(outputDir, "/爱趣玩.apk") {  //文件下载时，可以指定下载的文件目录和文件名
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "APP正在加载中");
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                //这里回调下载进度(该回调在主线程,可以直接更新ui)
                Log.e(TAG, "totalSize:" + progress.totalSize + "  currentSize:" + progress.currentSize);
                // fraction runs from 0 to 1, so a fraction of 0.375 shows "进度 37.5%". The text is
                // not rounded, so long decimals can appear.
                MainActivity.this.showProgressDialog("进度 " + progress.fraction * 100 + "%");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                MainActivity.this.showToast("下载出错");
                Log.e("gogogo", "APP下载出错");
            }

            @Override
            public void onSuccess(Response<File> response) {
                Log.e("gogogo", "下载成功,开始安装");
                installApk(outputDir + "/爱趣玩.apk");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either onSuccess or onError, so the progress display is hidden in
                // both cases.
                MainActivity.this.hideProgressDialog();
                Log.e("gogogo", "结束");
            }
        });
    }

    /**
     * 准备安装
     *
     * @param file APK文件路径
     */
    void installApk(String file) {
        // The installer is reached only after hasOwnSignature accepts the file. A rejected file is
        // deleted, and the user sees the same toast as for a failed download.
        Log.e("file", "开始执行安装: " + file);
        File apkFile = new File(file);
        if (!hasOwnSignature(apkFile)) {
            apkFile.delete();
            showToast("下载出错");
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            // From N onward, a content Uri from FileProvider replaces the file Uri. The authority
            // string has to match the provider the app declares, or getUriForFile throws.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    MainActivity.this
                    , "ahd.com.aqb.fileprovider"
                    , apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w("file", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(new File(file)),
                    "application/vnd.android.package-archive");
        }
        // 执行意图进行安装
        startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's array element by element in
     * order. If the app's own package can't be found, it returns false.
     */
    private boolean hasOwnSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The device code lives in /aqb/config_game_2.txt under the storage root chosen by API level,
     * the same root that downloadApk and saveLoginUser use. The first run generates a code, writes
     * it together with Const.onlyCode, and registers it. Later runs read the stored code, so the
     * same code is reused for as long as the file survives.
     */
    private void initLoginUser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10
            if (!FileUtil.exists(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/config_game_2.txt"))//文件不存在
            {
                String device_code = generateDeviceCode();
                Log.e(TAG, "device_code:" + device_code);
                //存入
                FileUtil.writeFile(device_code, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/", "config_game_2.txt");
                FileUtil.writeFile(Const.onlyCode, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/", "config_only_code.txt");//只初始化该码一次
                // Only this path, a first run on API 29 or above, passes 10, which makes
                // registerDevice show the sandbox toast. Every other path passes 0.
                registerDevice(device_code, 10);
            } else {//文件存在
                Log.e(TAG, "文件已经存在了");
                String old_device_code = FileUtil.readFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/config_game_2.txt");
                Log.e(TAG, "old_device_code:" + old_device_code);
                registerDevice(old_device_code, 0);
            }
        } else {//android 10 以下
            Log.e("MainActivity", "Android10版本以下");
            if (!FileUtil.exists(Environment.getExternalStorageDirectory() + "/aqb/config_game_2.txt"))//文件不存在
            {
                String device_code = generateDeviceCode();
                Log.e(TAG, "device_code:" + device_code);
                //存入
                FileUtil.writeFile(device_code, Environment.getExternalStorageDirectory() + "/aqb/", "config_game_2.txt");
                FileUtil.writeFile(Const.onlyCode, Environment.getExternalStorageDirectory() + "/aqb/", "config_only_code.txt");//只初始化该码一次
                registerDevice(device_code, 0);
            } else {//文件存在
                Log.e(TAG, "文件已经存在了");
                String old_device_code = FileUtil.readFile(Environment.getExternalStorageDirectory() + "/aqb/config_game_2.txt");
                Log.e(TAG, "old_device_code:" + old_device_code);
                registerDevice(old_device_code, 0);
            }
        }
    }

    /**
     * 生成设备码
     */
    private String generateDeviceCode() {
        // The code is a timestamp, then an underscore, then the string that createCode returns for
        // 11. Two installs in the same timestamp unit differ only by that second part.
        String and_id = MobileInfoUtil.createCode(11);
        return (TimeStampUtils.getTimeStamp() + "_" + and_id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty results array, which Android delivers when the request is cancelled, skips
        // everything, so startup stops here. Only the first result, read storage, decides the
        // outcome.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (permissions != null) {
                        // A false rationale after a denial means the user chose "never ask again",
                        // so the activity finishes instead of asking again.
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            //用户拒绝了该权限，没有选中『不再询问』（Never ask again）,显示提示对话框
                            showPermissionDialog();
                        } else {
                            //用户拒绝了该权限，并且选中『不再询问』
                            finish();
                        }
                    }


                } else {
                    Log.e(TAG, "获取权限成功");
                    initLoginUser();
                }
            } else {
                Log.e(TAG, "不用动态获取权限");
            }

        }
    }


    /**
     * 用户拒绝了请求权限的对话框,显示自定义的权限拒绝提示对话框
     */
    private void showPermissionDialog() {
        // Each call builds a new dialog and replaces permissionDialog. The positive button opens
        // settings, and its result comes back in onActivityResult. The cancel button only closes
        // the dialog, and registration then does not run.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 打开 APP 的详情设置
     */
    final void openAppSettings() {

        // Opens the details page of this package, started for a result under
        // REQUEST_PERMISSION_CODE so onActivityResult re-checks on return.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_PERMISSION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Only read storage is re-checked. If it is still denied, the explanation dialog
                // is shown again; if granted, the device is registered as after a granted prompt.
                if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                } else {
                    // The dialog is dismissed only if it is still showing.
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    initLoginUser();
                }
            } else {
                Log.e(TAG, "检查该权限是否已经获取+++++++++++++++++");
            }
        }
    }

    /**
     * 初始化 Fragment TabLayout
     */
    final void setupTabs() {
        // Pairs are appended rather than replaced, so the list holds exactly five entries only
        // when this runs once. startAfterCheck calls it once per onCreate.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        }
        tabFragments.add(new Pair<>(tabTitles[0], new DigTreasureFragment()));
        tabFragments.add(new Pair<>(tabTitles[1], new PassFragment()));
        tabFragments.add(new Pair<>(tabTitles[2], new GoodsFragment()));
        tabFragments.add(new Pair<>(tabTitles[3], new WelfareFragment()));
        tabFragments.add(new Pair<>(tabTitles[4], new MineFragment()));
        // The adapter is attached before the tabs are built, and it reads the list filled just
        // above.
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        if (tabLayout != null)
            tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab is created with text and icon and then given a custom view that carries the
            // same title and icon.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]).setIcon(tabIcons[i]));
            tabLayout.getTabAt(i).setCustomView(createTabView(tabTitles[i], tabIcons[i]));
        }
        //tabLayout滚动时实时监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection drives the pager. The page-change listener below drives the tab in
                // the other direction, so swipes and taps stay in step.
                currentPage = tab.getPosition();
                viewPager.setCurrentItem(currentPage);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //viewPager滚动时实时监听
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //防止页面销毁
        viewPager.setOffscreenPageLimit(tabFragments.size());
        //默认点亮的中间位置
        viewPager.setCurrentItem(2);
        //设置viewpager可以左右滑动
        viewPager.setScroll(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity-lifecycle log calls here and in the other lifecycle methods only trace
        // state changes.
        Log.e(TAG, "onResume");
        // Paired with savePlayCounts in onStop, so the play counts are reloaded each time the
        // activity comes back to the front.
        OtherUtil.readPlayCounts(getPreferences());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        // Writes the counters that onResume reads back, so values changed on other screens survive
        // while the app is in the background.
        OtherUtil.savePlayCounts(getPreferencesEditor());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");
    }

    @Override
    protected void onDestroy() {
        // The Umeng analytics profile is signed off before the activity is torn down.
        MobclickAgent.onProfileSignOff();
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    /**
     * Uses the same storage root as initLoginUser. The /aqb folder must already exist there.
     */
    private void saveLoginUser(LoginUser loginUser) throws IOException {
        // Uses Java serialization, so LoginUser must be Serializable. registerDevice catches any
        // IOException and prints it, so a failed save does not stop startup.
        ObjectOutputStream oos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10
            oos = new ObjectOutputStream(new FileOutputStream(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/user.txt")));
        } else {//android 10 以下
            oos = new ObjectOutputStream(new FileOutputStream(new File(Environment.getExternalStorageDirectory()
                    + "/aqb/user.txt")));
        }
        oos.writeObject(loginUser);
        oos.close();
    }


    /**
     * 注册设备
     */
    private void registerDevice(String device_code, int msg) {
        // Posts brand, model, system version, storage, the device code, app_id 2 and
        // Const.APPLY_ID as multipart form data. msg only controls the extra toast on success.
        OkGo.<String>post("https://api.service.example/register")
                .tag(this)//设置tag
                .params("brand", deviceMake)
                .params("model", MobileInfoUtil.getModel())
                .params("app_id", 2)
                .params("apply", Const.APPLY_ID)
                .params("system", osVersion)
                .params("storage", MobileInfoUtil.getStorage(context))//机身内存
                .params("device_code", device_code)
                .isMultipart(true) //强制使用multipart/form-data表单上传
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The sandbox toast appears on every successful HTTP reply for msg 10,
                        // whatever the body contains.
                        if (msg == 10) {
                            Toast.makeText(context, "创建文件夹失败,以后的信息会存入沙盒目录", Toast.LENGTH_SHORT).show();
                        }
                        JSONObject result;
                        try {
                            result = JSON.parseObject(response.body());
                        } catch (JSONException e) {
                            result = null;
                        }
                        // A body that fails to parse is treated like a non-zero code. A parse
                        // failure shows "顶级请求失败", and a non-zero code shows the server's msg
                        // field.
                        if (result != null && result.getIntValue("code") == 0) {
                            LoginUser loginUser = result.getObject("data", LoginUser.class);
                            if (loginUser != null) {//说明登录成功
                                // Only status 1 continues the chain. Any other status ends the
                                // flow without a toast.
                                if (loginUser.getStatus() == 1) {//老用户
                                    Log.e(TAG, "已登录的user_id:" + loginUser.getUser_id());
                                    String account;
                                    int account_type = loginUser.getAccount_type();
                                    // Account types 1 and 3 use the user account. Every other type
                                    // falls back to the token as the account sent to the later
                                    // requests.
                                    if (account_type == 1 || account_type == 3) {
                                        account = loginUser.getUser_account();
                                    } else {//新用户试玩 不用绑定手机号
                                        account = loginUser.getToken();
                                    }
                                    // The three requests run asynchronously in parallel, and their
                                    // replies can arrive in any order. The local save below runs
                                    // at once, without waiting for any of them.
                                    uploadDeviceInfo(loginUser.getUser_id(), account);
                                    requestAdControl(loginUser.getUser_id());
                                    requestAppVersion("2", account);
                                    try {
                                        saveLoginUser(loginUser);//把已成功登录的用户存入本地
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                MainActivity.this.showToast("子函数请求失败");
                            }
                        } else {
                            MainActivity.this.showToast(result != null ? result.getString("msg") : "顶级请求失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MainActivity.this.showToast("新用户注册失败,请保持网络畅通");
                    }
                });
    }


    /**
     * 上传用户的手机设备信息
     */
    private void uploadDeviceInfo(int uid, String user_account) {

        // Sends the device fields collected in onCreate, with os 2 and action_type 1. The reply is
        // only logged, and an error shows a generic toast.
        OkGo.<String>post("https://api.service.example/addUserDeviceInfo").tag(MainActivity.this)
                .params("uid", uid)
                .params("account", user_account)
                .params("os", 2)
                .params("os_version", osVersion)//系统版本
                .params("sn", serialNumber)
                .params("imei", imei)
                .params("device_make", deviceMake)
                .params("mac", macAddress)
                .params("android_id", androidId)
                .params("oaid", oaid)
                .params("oaid_md5", oaidMd5)
                .params("action_type", 1)//(注册)上传手机设备信息
                .params("channel_type", Const.channelType)
                .params("channel_num", Const.channelNum)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "上传服务器手机设备信息,返回的信息:" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MainActivity.this.showToast("请求失败");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses less than 2000 ms apart finish the activity. For example, a press at
        // 10000 shows the toast and records 10000. A press at 11500 gives 1500, which finishes. A
        // press at 12500 instead gives 2500, which shows the toast again and records 12500.
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTime - lastBackPressTime < 2000) {
                //如果两次返回键之间的时间差在两秒内则实现退出应用
                finish();
            } else {
                //否则提示
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                //两次返回键操作的时间差记录到lastBackPressTime
                lastBackPressTime = System.currentTimeMillis();
            }

            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
