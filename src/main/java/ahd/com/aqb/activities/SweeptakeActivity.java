/*
 * Runs a nine-cell prize wheel screen where a logged-in user spends draw chances on server-decided
 * prizes and can share content to QQ or WeChat to earn activity points. onCreate fetches the share
 * content and the wheel layout, and onResume reloads the day's activity value and installs the
 * share and wheel-end listeners. When the wheel animation ends, drawPrize asks the server for the
 * result and opens a prize or no-prize popup. Closing either popup calls loadPrizeList again,
 * which refreshes the remaining draw count and the wheel images. The share fields filled by
 * loadShareDoc are read later by shareTo, and every server call is skipped while loginUser is
 * null.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.deserialize.ShareDoc;
import ahd.com.aqb.models.LivenessValueBean;
import ahd.com.aqb.models.TurntableListBean;
import ahd.com.aqb.models.TurntablePrizeBean;
import ahd.com.aqb.utils.PackageUtils;
import ahd.com.aqb.utils.Utils;
import ahd.com.aqb.view.BabushkaText;
import ahd.com.aqb.view.NineLuckPan;
import ahd.com.aqb.view.SharePopupWindow;
import ahd.com.aqb.view.SweepsNoPrizePopupWindow;
import ahd.com.aqb.view.SweepstakePopupWindow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;

/**
 * Holds the wheel's image array, the remaining draw count and the share parameters as fields,
 * because the asynchronous callbacks fill them and later clicks read them.
 */
public class SweeptakeActivity extends BaseActivity {
    private static final String TAG="SweeptakeActivity";

    @BindView(R.id.sweepstake_back) ImageView sweepstakeBack;
    @BindView(R.id.sweepstake_share_img) ImageView sweepstakeShareImg;
    @BindView(R.id.sweepstake_share) TextView sweepstakeShare;
    @BindView(R.id.sweepstake_value) TextView sweepstakeValue;
    @BindView(R.id.sweepstake_value_img) ImageView sweepstakeValueImg;
    @BindView(R.id.sweepstake_new_count_value) TextView sweepstake_new_count_value;
    @BindView(R.id.sweepstake_flash) RelativeLayout sweepstakeFlash;

    /**
     * Each popup is created once in onCreate and reused; its click and dismiss listeners are set
     * again on every share or draw.
     */
    SweepstakePopupWindow sweepstakePopup;
    SweepsNoPrizePopupWindow noPrizePopup;
    SharePopupWindow sharePopup;

    //分享的几个必要参数
    int shareType;
    /**
     * Stays null, with shareType at 0, until loadShareDoc gets a response with code 1, so a share
     * before then builds no media.
     */
    String shareTitle;
    String shareDescribe;
    String shareImg;
    String shareUrl;
    /**
     * Shown and closed only through shareListener while a share is in progress.
     */
    ProgressDialog progressDialog;
    Context context ;
    //分享的任务ID
    int taskId;
    //摇奖盘
    @BindView(R.id.luckpan)    NineLuckPan luckpan;
    //大转盘要显示的九张图片
    int prizeImages[]=new int[9];
    //可赢取的次数
    int winning = 0;
    //今日活跃值
    int totalLively = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
Log.e(TAG,"onCreate");
        setContentView(R.layout.activity_sweeptake);
        ButterKnife.bind(this);
        Utils.setStatusBar(this, false, false);
        context = this;
        //初始化一些参数
        loadShareDoc();
        // The popups are built before loadPrizeList so they exist by the time any later draw
        // result arrives.
        sweepstakePopup =new SweepstakePopupWindow(this);
        noPrizePopup =new SweepsNoPrizePopupWindow(this);
        sharePopup =new SharePopupWindow(this);
        progressDialog = new ProgressDialog(this);
        // Draws the wheel at once; onResume may request it again through loadLively when draws
        // remain.
        loadPrizeList();
    }

    //获取最新的文档跳转要显示的图片，内容，跳转链接等
    private void loadShareDoc() {
        // The request is tagged with this activity, so OkGo can cancel it by tag; apply=5 is the
        // only parameter sent.
        PostRequest<String> post = OkGo.<String>post("https://www.lottery-app.example/shareDoc")
                .tag(this)
                .params("apply",5);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data= response.body();
                Log.e(TAG," 获取分享文档data:"+data);
                ShareDoc shareDoc = new Gson().fromJson(data, ShareDoc.class);
                // Any code other than 1 leaves all the share fields unchanged.
                if(shareDoc.getCode()==1){
                    shareType = shareDoc.getResult().getType();
                    shareTitle =shareDoc.getResult().getTitle();
                    shareDescribe =shareDoc.getResult().getDescribe();
                    shareImg =shareDoc.getResult().getImg();
                    shareUrl = shareDoc.getResult().getUrl();
                    taskId = shareDoc.getResult().getId();
                    Log.e(TAG, "TASK_ID:"+taskId);
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code()+"获取分享文档请求失败:"+ response.body());
            }
        });
    }


    //分享到第3方
    private void shareTo(SHARE_MEDIA platform) {
        // Type 1 joins the site address with shareImg, so shareImg must be a path that begins with
        // a slash, for example "/img/a.png". Type 2 shares shareUrl as a web link, and any other
        // type shares nothing.
        if (shareType ==1) {            // 如果等于1就是图片
            UMImage image = new UMImage(this,"https://www.lottery-app.example"+shareImg);
            UMImage thumb = new UMImage(this, R.drawable.icon);//缩略图
            image.setThumb(thumb);
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType ==2) {    //等于2为链接
            // shareTitle and shareDescribe come from the same response as shareUrl, so all three
            // are either set together or not set at all.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            UMImage thumb = new UMImage(this, R.drawable.icon);  //缩略图
            web.setThumb(thumb);
            web.setDescription(shareDescribe);//描述
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share API, because the QQ and WeChat clients send their
        // replies back through this activity's result; without it, shareListener would not be
        // called for those platforms.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    /**
     * Every outcome (result, error or cancel) closes the dialog opened in onStart, so the progress
     * dialog never stays open after a share ends.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG,"onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG,"onError=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG,"onCancel=========================");
        }
    };


    /**
     * Only the back view is handled in the switch; the share view gets a new click listener in
     * onResume, which replaces the one bound here, so share taps go through that listener.
     */
    @OnClick({R.id.sweepstake_share,R.id.sweepstake_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sweepstake_back:
                finish();
                break;
        }
    }

    //显示分享界面
    final void showSharePopup() {
        // The three listeners are set again each time the popup opens, replacing the old ones
        // instead of adding more.
        sharePopup.show();
        sharePopup.qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every option follows the same steps: check that the app is installed, start the
                // share, report activity, then close the popup. If the app is missing, only a
                // toast is shown and the popup stays open.
                if (PackageUtils.isQQInstalled(context)) {
                    shareTo(SHARE_MEDIA.QQ);
                    // Runs right after the share starts, not after shareListener reports success,
                    // so the server is told of a share even if the user cancels it.
                    reportLively();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });

        sharePopup.wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信好友
                if (PackageUtils.isWeChatInstalled(context)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    reportLively();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }

            }
        });

        sharePopup.friendLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信朋友圈
                if (PackageUtils.isWeChatInstalled(context)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    reportLively();
                    sharePopup.dismiss();
                } else{
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });

    }

    //通知后台已分享，以获得活跃值
    final void reportLively(){
        // Fire-and-forget: the response is only logged, and the new activity value shows up on the
        // next loadLively in onResume.
        if(loginUser != null) {
            GetRequest<String> request = OkGo.<String>get("https://www.lottery-app.example/debris/shareUserLively")
                    .params("uid", loginUser.getId());

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    Log.e(TAG, "分享获得活跃值:" + data);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "分享获得活跃值:" + response.body());
                }
            });
        }
    }

    //向后台获取用户当天活跃值
    private void loadLively() {
        // Called from every onResume, so the activity value refreshes each time the user returns,
        // for example after sharing in another app.
        if(loginUser != null) {
            GetRequest<String> request = OkGo.<String>get("https://www.lottery-app.example/debris/getUserLively")
                    .params("uid", loginUser.getId());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Any successful response marks the activity result as OK with result=ok, even
                    // before the body is parsed or its code is checked.
                    Intent intent=new Intent();
                    intent.putExtra("result","ok");
                    setResult(RESULT_OK,intent);
                    String data = response.body();
                    Log.e(TAG, "获取用户当天活跃值:" + data);
                    LivenessValueBean livenessValueBean = new Gson().fromJson(data, LivenessValueBean.class);
                    // When winning is 0 the wheel is not reloaded, and the value from the last
                    // loadPrizeList stays as it was.
                    if (livenessValueBean.getCode() == 1) {
                        LivenessValueBean.ResultBean result = livenessValueBean.getResult();
                        sweepstakeValue.setText("今日活跃:" + result.getLively());
                        //根据获奖次数决定摇奖盘是否可以点击
                        if(result.getWinning()>0)
                            loadPrizeList();
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "获取用户当天活跃值:" + response.body());
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
        // The flash view's background must be an AnimationDrawable, or this cast throws; start()
        // runs again on every resume.
        AnimationDrawable anim = (AnimationDrawable) sweepstakeFlash.getBackground();
        anim.start();
        //获取当天活跃值并显示出来
        loadLively();
        //分享按钮监听
        sweepstakeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "0000000000000000000000000000");
                // isClickAllowed from the base class can reject a tap, and then nothing happens.
                if (!isClickAllowed()) {
                    return;
                }
                // Blocks sharing only on API level 26 exactly; every other version opens the share
                // popup.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    showToast("目前该系统暂不支持分享哦！");
                } else {
                    showSharePopup();
                }
            }
        });
        // luckNum and result are ignored; the prize is always taken from the server after the
        // animation, not from the cell the wheel stopped on.
        luckpan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onLuckPanAnimEnd(int luckNum, String result) {
                        //查询抽奖结果
                        drawPrize();
            }
        });
    }

    //从服务器获取大转盘上物品的排列顺序
    final void loadPrizeList() {
        // Used for the first load, after loadLively finds draws left, and after each draw popup
        // closes, so it must cope with running more than once on the same prizeImages array.
        if(loginUser != null) {
            GetRequest<String> request = OkGo.<String>get("https://www.lottery-app.example/debris/getLotteryArticles")
                    .params("uid", loginUser.getId());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    Log.e(TAG, "显示大转盘上物品的排列顺序:" + data);
                    TurntableListBean turntableListBean = new Gson().fromJson(data, TurntableListBean.class);
                    if (turntableListBean.getCode() == 1) {
                        TurntableListBean.ResultBean result = turntableListBean.getResult();
                       //获得可赢得次数显示在界面上
                        winning = result.getWinning();
                        // Slot 8 holds the draw button image, and its state follows winning: for
                        // example winning=2 makes the wheel clickable and shows the click image,
                        // while 0 locks the wheel and shows the no-draw image.
                        if (winning  > 0) {
                            luckpan.setCanClick(true);
                            prizeImages[8] = R.drawable.sweepstake_click;
                        } else {
                            luckpan.setCanClick(false);
                            prizeImages[8] = R.drawable.sweepstake_no;
                        }
                        // The remaining draw count is put into a formatted string resource.
                        sweepstake_new_count_value.setText(getString(R.string.sweepstake_can_click,winning));
                        //获得今日活跃值
                        totalLively = result.getTotal_lively();
                        sweepstakeValue.setText("今日活跃:" + totalLively);
                        //显示到界面上
                        List<TurntableListBean.ResultBean.DataBean> listvalue = result.getData();
                        // A list of any size other than 8 leaves the wheel images and luckNum
                        // unchanged, while the count and activity text above have already been
                        // updated.
                        if (listvalue.size() == 8) {
                            for (int k = 0; k < 8; k++) {
                                // The item with select=1 becomes the wheel's luckNum; if more than
                                // one item is selected, the last one wins.
                                if (listvalue.get(k).getSelect() == 1) {
                                    luckpan.setLuckNum(k);
                                }
                                //根据这三个类型加载相应的图片
                                if (listvalue.get(k).getName().equals("thanks")) {
                                    // A name or level not matched here leaves slot k with whatever
                                    // it held before, which is 0 on the first load.
                                    prizeImages[k] = R.drawable.sweepstake_thanks;
                                } else if (listvalue.get(k).getName().equals("debris")) {
                                    if (listvalue.get(k).getLevel() == 1) {
                                        prizeImages[k] = R.drawable.sweepstake_copper_debris;
                                    } else if (listvalue.get(k).getLevel() == 2) {
                                        prizeImages[k] = R.drawable.sweepstake_silver_debris;
                                    } else if (listvalue.get(k).getLevel() == 3) {
                                        prizeImages[k] = R.drawable.sweepstake_gold_debris;
                                    }
                                } else if (listvalue.get(k).getName().equals("card")) {
                                    if (listvalue.get(k).getLevel() == 1) {
                                        prizeImages[k] = R.drawable.sweepstake_copper;
                                    } else if (listvalue.get(k).getLevel() == 2) {
                                        prizeImages[k] = R.drawable.sweepstake_silver;
                                    } else if (listvalue.get(k).getLevel() == 3) {
                                        prizeImages[k] = R.drawable.sweepstake_gold;
                                    }
                                }
                            }
                            // Slots 0 to 7 come from the server list in order, and slot 8 from the
                            // winning check above.
                            luckpan.setImages(prizeImages);
                        }
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "显示大转盘上物品的排列顺序:" + response.body());
                }
            });
        }
    }

    /**
     * 开始抽奖
     */
    final void drawPrize() {
        // apply=1 is sent with the uid; the server decides the prize.
        if(loginUser != null) {
            GetRequest<String> request = OkGo.<String>get("https://www.lottery-app.example/debris/userLottery")
                    .params("uid", loginUser.getId())
                    .params("apply", 1);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    Log.e(TAG, "开始抽奖:" + data);
                    // Code 1 means a prize was won, and any other code opens the no-prize popup.
                    TurntablePrizeBean turntablePrizeBean = new Gson().fromJson(data, TurntablePrizeBean.class);
                    if (turntablePrizeBean.getCode() == 1) {
                        TurntablePrizeBean.ResultBean result = turntablePrizeBean.getResult();
                        //根据碎片等级显示相应的图片
                        if (result.getName().equals("debris") && result.getLevel()==1) {
                            showPrizeResult(result,R.drawable.pop_copper,"恭喜获得铜碎片");
                        }else if (result.getName().equals("debris") && result.getLevel()==2) {
                            showPrizeResult(result,R.drawable.pop_silver,"恭喜获得银碎片");
                        }else if (result.getName().equals("debris") && result.getLevel()==3) {
                            showPrizeResult(result,R.drawable.pop_gold,"恭喜获得金碎片");
                        }
                        // Only debris results of level 1 to 3 refill the popup's icon and text;
                        // for those, level 2 shows the silver image and the silver text.
                        sweepstakePopup.showIfNotShowing();
                            sweepstakePopup.getRewardImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sweepstakePopup.dismiss();
                                }
                            });
                            // Closing the popup, by the reward image or any other dismiss, resets
                            // the dimming, makes the wheel transparent again and reloads the wheel
                            // so the lower draw count appears.
                            sweepstakePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Sets the activity window back to full brightness (1f) after
                                    // the popup dimmed it.
                                    sweepstakePopup.dimBackground((Activity) context, 1f);
                                    luckpan.setTransparent(true);
                                    loadPrizeList();
                                }
                            });
                    } else {
                            // The no-prize path ends the same way as the prize path, so the wheel
                            // is reloaded whether or not a prize was won.
                            noPrizePopup.show();
                            noPrizePopup.sweepNoPrizeImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    noPrizePopup.dismiss();
                                }
                            });
                            // Set on each no-prize result, replacing the previous dismiss
                            // listener.
                            noPrizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    noPrizePopup.setWindowAlpha((Activity) context, 1f);
                                    luckpan.setTransparent(true);
                                    loadPrizeList();
                                }
                            });
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "开始抽奖:" + response.body());
                }
            });
        }
    }
    //显示所得奖
    private void showPrizeResult(TurntablePrizeBean.ResultBean result,int resid,String desc){
        // Fills the shared prize popup before showIfNotShowing in drawPrize opens it.
        sweepstakePopup.iconImage.setBackgroundResource(resid);
        sweepstakePopup.tipText.setText(desc);
        // Clears the pieces first, because the popup is reused and earlier prize lines would
        // otherwise pile up.
        sweepstakePopup.rewardText.clearPieces();
        List<TurntablePrizeBean.ResultBean.DataBean> articlesList = result.getData();
        // An empty list skips the loop, and render then shows no reward lines.
        if (articlesList.size() > 0) {
            for (int j = 0; j < articlesList.size(); j++) {
                int number = articlesList.get(j).getSerial_number();
                int amount = articlesList.get(j).getAmount();
                // Adds two styled pieces per article: for example serial 3 with amount 2 becomes
                // "3号:" in white_ee followed by a bold orange "x2  ".
                sweepstakePopup.rewardText.addPiece(new BabushkaText.Piece.Builder(number + "号:").textColor(getResources().getColor(R.color.white_ee)).build());
                sweepstakePopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + amount+"  ").textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            }
        }
        // render is needed to display the pieces added above.
        sweepstakePopup.rewardText.render();
    }
}
