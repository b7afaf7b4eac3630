package ahd.com.aqb.fragments;

import ahd.com.aqb.MainActivity;
import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseFragment;
import ad.slot.constants.Const;
import ad.slot.constants.Constants;
import ahd.com.aqb.models.DigBoxBean;
import ahd.com.aqb.models.GameShowDigBoxBean;
import ahd.com.aqb.models.TreasureHuntBean;
import ahd.com.aqb.models.TreasureHuntInfoBean;
import ahd.com.aqb.utils2.ToastUtil;
import ahd.com.aqb.view.DigDebrisPopupWindow;
import ahd.com.aqb.view.DigRewardPopupWindow;
import ahd.com.aqb.view.GetDebrisPopupWindow;
import ahd.com.aqb.view.StrokeTextView;
import ahd.com.lock.config.TTAdManagerHolder;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Locale;

/**
 * 挖宝 tab. A dig swings the hammer for a moment and then asks the server what was found: debris
 * to receive at once (debrisPopup) or a reward that is paid after a video ad (rewardPopup). The
 * received debris is shown in GetDebrisPopupWindow. The treasure box below can be opened once its
 * countdown has run out. The pieces DigTreasureFragment$2 … $9 are created here by name.
 */
public class DigTreasureFragment extends BaseFragment {
    private static final String TAG = "DigTreasureFragment";
    /**
     * How long the hammer digs before the result is asked for (Handler message what 1).
     */
    private static final long DIG_TIME = 2000L;

    TextView goldCount;
    TextView digCountDown;
    RelativeLayout digOnce;
    RelativeLayout prop;
    ImageView treasureBox;
    TextView treasureBoxCountDown;
    RelativeLayout treasureBoxRe;
    ImageView digGif;
    StrokeTextView boxNumber;
    ImageView hammerType;
    ViewGroup adContainer;
    View rootView;

    DigDebrisPopupWindow debrisPopup;
    DigRewardPopupWindow rewardPopup;
    GetDebrisPopupWindow debrisWindow;

    /**
     * Set by a dig whose answer allows the next dig at once; the debris popup's dismiss uses it
     * once to re-enable digOnce. Otherwise the dig countdown re-enables it.
     */
    boolean reenableDig;
    /**
     * Set once the debris window of the current dig has been opened (or a skipped ad gave it up);
     * cleared by each dig and by each ad shown for a reward.
     */
    boolean debrisShown;
    boolean popupShowing;
    boolean downloadReported;
    boolean installReported;
    boolean downloadActive;

    private TTAdNative adNative;
    TTRewardVideoAd rewardVideoAd;
    TTFullScreenVideoAd fullScreenVideoAd;
    TTNativeExpressAd expressAd;
    long adStartTime;
    long renderStartTime;

    /**
     * The dig's id from treasureHunt, sent back to userReceive.
     */
    int huntId;
    /**
     * Seconds left on the treasure box; the box opens only at 0.
     */
    int boxCountDown;
    List<TreasureHuntInfoBean.PropBean> props;
    CountDownTimer digTimer;
    CountDownTimer boxTimer;

    Handler handler = new DigTreasureFragment$3(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        debrisPopup = new DigDebrisPopupWindow(getActivity());
        rewardPopup = new DigRewardPopupWindow(getActivity());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dig_treasure, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ad container is not bound by the binding, so it is looked up by hand.
        adContainer = (ViewGroup) rootView.findViewById(R.id.banner_container);
        loadExpressAd();
    }

    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        loadHuntInfo();
        loadOffLineBox();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginUser != null) {
            loadRewardVideoAd();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (digTimer != null) {
            digTimer.cancel();
        }
        if (boxTimer != null) {
            boxTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dig_once: {
                if (isClickAllowed() && loginUser != null) {
                    digOnce.setEnabled(false);
                    hammerType.setImageResource(R.drawable.dig_hammer);
                    ((MainActivity) getActivity()).setScrollEnabled(false);
                    digGif.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.dig_gif).listener(new DigTreasureFragment$2(this)).into(digGif);
                    handler.sendEmptyMessageDelayed(1, DIG_TIME);
                }
            }
            break;
            case R.id.prop: {
                if (isClickAllowed()) {
                    showProps();
                }
            }
            break;
            case R.id.treasure_box_re: {
                if (isClickAllowed()) {
                    if (boxCountDown > 0) {
                        ToastUtil.showShortCenter(context, "宝箱还在倒计时，请稍后再开");
                    } else {
                        openBox();
                    }
                }
            }
            break;
        }
    }

    /**
     * End of the hammer's swing: asks the server what the dig found and shows the popup for it.
     */
    final void onDigTimeout() {
        digGif.setVisibility(View.GONE);
        OkGo.<String>post(Constants.TREASURE_HUNT)
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "treasureHunt:" + response.body());
                        TreasureHuntBean hunt = new Gson().fromJson(response.body(), TreasureHuntBean.class);
                        if (hunt.getCode() == 1) {
                            huntId = hunt.getResult().getId();
                            debrisShown = false;
                            reenableDig = hunt.getResult().getDig_time() <= 0;
                            startDigCountDown(hunt.getResult().getDig_time());
                            // award_type 1: debris to receive now; 2: a reward paid after an ad.
                            if (hunt.getResult().getAward_type() == 1) {
                                handler.post(new DigTreasureFragment$4(DigTreasureFragment.this));
                            } else {
                                handler.post(new DigTreasureFragment$7(DigTreasureFragment.this));
                            }
                        } else {
                            showToast(hunt.getMsg());
                            endDig();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("挖宝失败，请重试");
                        endDig();
                    }
                });
    }

    /**
     * A dig that found nothing to show puts the hammer, the button and the paging back.
     */
    private void endDig() {
        hammerType.setImageResource(R.drawable.normal_hammer);
        digOnce.setEnabled(true);
        ((MainActivity) getActivity()).setScrollEnabled(true);
    }

    /**
     * Receives the current dig's debris and shows it in debrisWindow, which the caller has just
     * created.
     */
    final void showDebrisWindow() {
        OkGo.<String>post(Constants.USER_RECEIVE)
                .tag(this)
                .params("uid", loginUser.getId())
                .params("id", huntId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "userReceive:" + response.body());
                        GameShowDigBoxBean bean = new Gson().fromJson(response.body(), GameShowDigBoxBean.class);
                        if (bean.getCode() == 1) {
                            showDebris(bean.getResult().getLevel(), bean.getResult().getSerial_number());
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills debrisWindow with the debris of the given level (1 copper, 2 silver, 3 gold) and
     * number, and shows it. Its own buttons close it.
     */
    private void showDebris(int level, int serialNumber) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        debrisWindow.showPopup();
        if (level == 1) {
            debrisWindow.boxImage.setImageResource(R.drawable.pop_copper);
            debrisWindow.debrisText.setText(getString(R.string.get_debris_copper, serialNumber));
        } else if (level == 2) {
            debrisWindow.boxImage.setImageResource(R.drawable.pop_silver);
            debrisWindow.debrisText.setText(getString(R.string.get_debris_silver, serialNumber));
        } else if (level == 3) {
            debrisWindow.boxImage.setImageResource(R.drawable.pop_gold);
            debrisWindow.debrisText.setText(getString(R.string.get_debris_gold, serialNumber));
        }
    }

    /**
     * Confirm on the reward popup: the reward is paid after a video, the reward video when one is
     * loaded, else a full-screen video. Their close callbacks open the debris window.
     */
    final void resumeDig() {
        debrisShown = false;
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardVideoAd = null;
        } else {
            loadFullScreenVideoAd();
        }
    }

    final void showFullScreenAd() {
        if (fullScreenVideoAd != null) {
            // The 15 s that count as watched are measured from here.
            adStartTime = System.currentTimeMillis();
            fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            fullScreenVideoAd = null;
        }
    }

    private void showProps() {
        if (props == null || props.size() == 0) {
            ToastUtil.showShortCenter(context, "暂无道具");
        } else {
            StringBuilder text = new StringBuilder("我的道具：");
            for (int i = 0; i < props.size(); i++) {
                if (i > 0) {
                    text.append("，");
                }
                text.append(props.get(i).getName()).append("x").append(props.get(i).getNumber());
            }
            ToastUtil.showShortCenter(context, text.toString());
        }
    }

    private void loadHuntInfo() {
        if (loginUser != null) {
            OkGo.<String>get(Constants.TREASURE_HUNT_INFO)
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "treasureHuntInfo:" + response.body());
                            TreasureHuntInfoBean info = new Gson().fromJson(response.body(), TreasureHuntInfoBean.class);
                            if (info.getCode() == 1 && goldCount != null) {
                                goldCount.setText(String.valueOf(info.getResult().getGold()));
                                props = info.getResult().getProps();
                                if (info.getResult().getDig_time() > 0) {
                                    digOnce.setEnabled(false);
                                }
                                startDigCountDown(info.getResult().getDig_time());
                            }
                        }
                    });
        }
    }

    private void loadOffLineBox() {
        if (loginUser != null) {
            OkGo.<String>get(Constants.GET_USER_OFF_LINE_BOX)
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "getUserOffLineBox:" + response.body());
                            showBox(response.body());
                        }
                    });
        }
    }

    /**
     * The box after an open: how many are left and the countdown to the next one.
     */
    private void loadBox() {
        OkGo.<String>get(Constants.DEBRIS_GET_BOX)
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "getBox:" + response.body());
                        showBox(response.body());
                    }
                });
    }

    private void showBox(String body) {
        DigBoxBean box = new Gson().fromJson(body, DigBoxBean.class);
        if (box.getCode() == 1 && boxNumber != null) {
            boxNumber.setText("x" + box.getResult().getBox_number());
            startBoxCountDown(box.getResult().getCount_down());
        }
    }

    private void openBox() {
        if (loginUser != null) {
            treasureBoxRe.setEnabled(false);
            OkGo.<String>post(Constants.DEBRIS_DIG_BOX_OPEN)
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "digBoxOpen:" + response.body());
                            GameShowDigBoxBean bean = new Gson().fromJson(response.body(), GameShowDigBoxBean.class);
                            if (bean.getCode() == 1) {
                                debrisWindow = new GetDebrisPopupWindow(getActivity());
                                showDebris(bean.getResult().getLevel(), bean.getResult().getSerial_number());
                                loadBox();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (treasureBoxRe != null) {
                                treasureBoxRe.setEnabled(true);
                            }
                        }
                    });
        }
    }

    private void startDigCountDown(int seconds) {
        if (digTimer != null) {
            digTimer.cancel();
        }
        if (seconds <= 0) {
            digCountDown.setText("");
            return;
        }
        digTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (digCountDown != null) {
                    digCountDown.setText(formatTime((int) (millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (digCountDown != null) {
                    digCountDown.setText("");
                    digOnce.setEnabled(true);
                }
            }
        };
        digTimer.start();
    }

    private void startBoxCountDown(int seconds) {
        if (boxTimer != null) {
            boxTimer.cancel();
        }
        boxCountDown = seconds;
        if (seconds <= 0) {
            treasureBoxCountDown.setText("可开启");
            return;
        }
        treasureBoxCountDown.setText(formatTime(seconds));
        boxTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                boxCountDown = (int) (millisUntilFinished / 1000);
                if (treasureBoxCountDown != null) {
                    treasureBoxCountDown.setText(formatTime(boxCountDown));
                }
            }

            @Override
            public void onFinish() {
                boxCountDown = 0;
                if (treasureBoxCountDown != null) {
                    treasureBoxCountDown.setText("可开启");
                }
            }
        };
        boxTimer.start();
    }

    private static String formatTime(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Const.CSJ_REWARD_VIDEO_ID).setSupportDeepLink(true).setExpressViewAcceptedSize(1080, 1920).setImageAcceptedSize(1080, 1920).setUserID(loginUser.getAccount()).setMediaExtra("media_extra").setOrientation(TTAdConstant.VERTICAL).build();
        adNative.loadRewardVideoAd(adSlot, new DigTreasureFragment$5(this));
    }

    private void loadFullScreenVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Const.CSJ_FULL_SCREEN_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new DigTreasureFragment$6(this));
    }

    private void loadExpressAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Const.CSJ_BANNER_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(600, 90)
                .setImageAcceptedSize(640, 100)
                .build();
        adNative.loadBannerExpressAd(adSlot, new DigTreasureFragment$8(this));
    }

    static void bindExpressAd(DigTreasureFragment fragment, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new DigTreasureFragment$9(fragment));
    }

    /**
     * Reports an ad event: cate 1 skipped, 2 watched, 3 clicked or downloaded, 4 installed.
     */
    static void reportAdEvent(DigTreasureFragment fragment, int cate, String category) {
        if (fragment.loginUser != null) {
            OkGo.<String>post(Constants.PLAY_EVENT_ADVERT)
                    .tag(fragment)
                    .params("account", fragment.loginUser.getAccount())
                    .params("cate", cate)
                    .params("category", category)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // 上报结果不做处理
                        }
                    });
        }
    }
}
