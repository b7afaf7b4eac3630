/*
 * Runs the dig game and the treasure box, with the main-thread handler as the clock. A dig tap
 * locks digOnce and paging, plays the hammer gif and sends what 1 after DIG_TIME. onDigTimeout
 * then calls treasureHunt, stores huntId and the dig countdown, and posts one of two popups.
 * Receiving, or closing the video after confirming, creates debrisWindow and calls
 * showDebrisWindow, which claims huntId through userReceive. The box's countdown gates openBox,
 * and each open reloads the count. The static listeners reach back into the fragment, so flags
 * like debrisShown and reenableDig are shared among them.
 */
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
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.utils2.ToastUtil;
import ahd.com.aqb.view.DigDebrisPopupWindow;
import ahd.com.aqb.view.DigRewardPopupWindow;
import ahd.com.aqb.view.GetDebrisPopupWindow;
import ahd.com.aqb.view.StrokeTextView;
import ahd.com.lock.config.TTAdManagerHolder;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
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
 * countdown has run out.
 */
public class DigTreasureFragment extends BaseFragment {
    private static final String TAG = "DigTreasureFragment";
    /**
     * How long the hammer digs before the result is asked for (Handler message what 1).
     */
    private static final long DIG_TIME = 2000L;

    /**
     * These views are used by the handlers below. The callbacks that touch goldCount, boxNumber,
     * digCountDown and treasureBoxCountDown check for null, because a reply can arrive after the
     * view is gone.
     */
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
    /**
     * Kept from createView so onActivityCreated can find the banner container in it.
     */
    View rootView;

    /**
     * Built once in onCreate and reused for every dig, which is why each show attaches its
     * listeners again.
     */
    DigDebrisPopupWindow debrisPopup;
    DigRewardPopupWindow rewardPopup;
    /**
     * Replaced with a new window before every show, whether the show comes from receive, an ad
     * close or a box open.
     */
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
    /**
     * True from ShowRewardPopup's run until its confirm button is pressed; cancel leaves it true.
     */
    boolean popupShowing;
    /**
     * Once-per-ad guards for reporting events 3 and 4. Both ad listeners set them, and the close
     * callbacks clear them.
     */
    boolean downloadReported;
    boolean installReported;
    /**
     * True during one active download run so its progress callbacks log only once; onIdle resets
     * it.
     */
    boolean downloadActive;

    /**
     * Created once in onCreate and used for every ad load.
     */
    private TTAdNative adNative;
    /**
     * Preloaded on each onResume with a signed-in user and nulled once shown, so a loaded ad plays
     * at most once. When it is null, resumeDig falls back to a full-screen ad.
     */
    TTRewardVideoAd rewardVideoAd;
    /**
     * Set by its load listener and nulled right after it is shown.
     */
    TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * The banner currently shown, always the first ad of the loaded list; it is destroyed in
     * onDestroy.
     */
    TTNativeExpressAd expressAd;
    long adStartTime;
    /**
     * Set right before render; both render callbacks log the milliseconds elapsed since then.
     */
    long renderStartTime;

    /**
     * The dig's id from treasureHunt, sent back to userReceive.
     */
    int huntId;
    /**
     * Seconds left on the treasure box; the box opens only at 0.
     */
    int boxCountDown;
    /**
     * Null until treasureHuntInfo succeeds; showProps treats null and empty alike.
     */
    List<TreasureHuntInfoBean.PropBean> props;
    /**
     * Each start cancels the previous timer, and onDestroyView cancels both, so at most one of
     * each is ticking.
     */
    CountDownTimer digTimer;
    CountDownTimer boxTimer;

    /**
     * Handler() binds to the Looper of the thread that creates the fragment, so the dig timeout
     * and the posted popups run on that thread, normally the main one.
     */
    Handler handler = new DigHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the application context keeps the ad object from holding the activity.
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
        adContainer = rootView.findViewById(R.id.banner_container);
        // Loaded after adContainer is set, because the render callback adds the ad view to it.
        loadExpressAd();
    }

    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        // The two requests are independent and fill separate views, so their replies may arrive in
        // either order.
        loadHuntInfo();
        loadOffLineBox();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad slot uses loginUser's account as its user id, so the preload waits for a
        // signed-in user.
        if (loginUser != null) {
            loadRewardVideoAd();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending dig timeout and any posted popup, so neither runs against a destroyed
        // view. The timers are cancelled for the same reason.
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
                    // Disabled before anything else so a second tap cannot start a second dig. It
                    // comes back through endDig, the dig countdown's finish, or a popup's dismiss.
                    digOnce.setEnabled(false);
                    hammerType.setImageResource(R.drawable.dig_hammer);
                    ((MainActivity) getActivity()).setScrollEnabled(false);
                    // The gif is shown only until onDigTimeout hides it. Its listener returns
                    // false, so Glide handles both load and failure as usual.
                    digGif.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.dig_gif).listener(new DigGifListener(this)).into(digGif);
                    // Message what 1 reaches onDigTimeout through DigHandler 2000 ms later.
                    // onDestroyView removes it if the view goes first.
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
                    // boxCountDown is refreshed on every tick, so a box with 65 s left gets the
                    // toast; only 0 opens it.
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
        // loginUser is read without a check; the dig click starts a dig only when it is set.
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
                            // A new dig re-arms the window, so the next receive or ad close opens
                            // one for this huntId.
                            debrisShown = false;
                            // With dig_time 0 the popup's dismiss re-enables digOnce at once. With
                            // dig_time 30 the flag is false and the button waits for the
                            // countdown's onFinish 30 s later.
                            reenableDig = hunt.getResult().getDig_time() <= 0;
                            // Also runs for 0, which just clears the countdown text.
                            startDigCountDown(hunt.getResult().getDig_time());
                            // award_type 1: debris to receive now; 2: a reward paid after an ad.
                            if (hunt.getResult().getAward_type() == 1) {
                                // Posted to the handler, so the popup is shown in a later
                                // main-thread pass rather than inside this callback.
                                handler.post(new ShowDebrisPopup(DigTreasureFragment.this));
                            } else {
                                handler.post(new ShowRewardPopup(DigTreasureFragment.this));
                            }
                        } else {
                            // A refused dig shows the server's message and unlocks the screen at
                            // once.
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
        // Uses huntId from the latest treasureHunt. A reply with any code other than 1 only shows
        // a toast and leaves the new debrisWindow unshown.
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
        // The reply may arrive after the fragment has left or while its activity is finishing; the
        // window is not shown then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Shown before it is filled. A level outside 1 to 3 leaves the window's own default image
        // and text.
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
        // Cleared so the close of the coming reward ad can open the window.
        debrisShown = false;
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Nulled so this ad object is shown only once; the next one comes from the load in the
            // next onResume.
            rewardVideoAd = null;
        } else {
            // With no preloaded reward ad, a full-screen one is loaded now and shown from its
            // cached callback, so it appears after a delay.
            loadFullScreenVideoAd();
        }
    }

    final void showFullScreenAd() {
        // Without a loaded ad nothing happens, and no debris window opens for this dig.
        if (fullScreenVideoAd != null) {
            // The 15 s that count as watched are measured from here.
            adStartTime = System.currentTimeMillis();
            fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            fullScreenVideoAd = null;
        }
    }

    private void showProps() {
        // For example, props A x2 and B x1 give the text 我的道具：Ax2，Bx1.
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
            // A GET without onError, so a failed request leaves gold, props and the countdown
            // unchanged.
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
                                // A positive dig_time locks the button until startDigCountDown
                                // finishes; 0 leaves it as it is.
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
                            // The offline box and the box after an open share one parser and
                            // display.
                            showBox(response.body());
                        }
                    });
        }
    }

    /**
     * The box after an open: how many are left and the countdown to the next one.
     */
    private void loadBox() {
        // loginUser is read without a check; this runs only after an openBox that required a user.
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
        // A reply with another code, or one that arrives after the view is gone, changes nothing
        // on screen.
        if (box.getCode() == 1 && boxNumber != null) {
            boxNumber.setText("x" + box.getResult().getBox_number());
            // Restarts the box timer and sets boxCountDown to the server's value.
            startBoxCountDown(box.getResult().getCount_down());
        }
    }

    private void openBox() {
        if (loginUser != null) {
            // Disabled while the request runs. OkGo calls onFinish after success or error, and
            // onFinish re-enables it.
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
                                // A fresh window for each open, as with digs.
                                debrisWindow = new GetDebrisPopupWindow(getActivity());
                                showDebris(bean.getResult().getLevel(), bean.getResult().getSerial_number());
                                // Reloads the box count and countdown, which the open has just
                                // changed.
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
        // seconds * 1000L is computed as a long, so large values do not overflow int. For example,
        // 90 s gives 90000 ms with one tick per second.
        digTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (digCountDown != null) {
                    // A millisUntilFinished of 89500 gives 89 and shows 01:29.
                    digCountDown.setText(formatTime((int) (millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (digCountDown != null) {
                    digCountDown.setText("");
                    // After a positive dig_time only this path re-enables digOnce, and the null
                    // check on digCountDown also guards digOnce.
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
        // Set before the early return, so 0 or a negative value makes the box openable at once.
        boxCountDown = seconds;
        if (seconds <= 0) {
            treasureBoxCountDown.setText("可开启");
            return;
        }
        treasureBoxCountDown.setText(formatTime(seconds));
        boxTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left counts as 59 s. That is still above
                // 0, so the box stays shut until onFinish sets 0.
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
        // 125 s gives 02:05. Minutes are not wrapped, so 3600 s gives 60:00.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void loadRewardVideoAd() {
        // A 1080x1920 portrait slot with the account as user id; RewardVideoLoadListener keeps the
        // loaded ad for the next confirm.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Const.CSJ_REWARD_VIDEO_ID).setSupportDeepLink(true).setExpressViewAcceptedSize(1080, 1920).setImageAcceptedSize(1080, 1920).setUserID(loginUser.getAccount()).setMediaExtra("media_extra").setOrientation(TTAdConstant.VERTICAL).build();
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this));
    }

    private void loadFullScreenVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Const.CSJ_FULL_SCREEN_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // The listener keeps the ad and shows it once its video is cached.
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(this));
    }

    private void loadExpressAd() {
        // An express banner requested at 600x90; the render-success callback puts its view into
        // adContainer.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Const.CSJ_BANNER_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(600, 90)
                .setImageAcceptedSize(640, 100)
                .build();
        adNative.loadBannerExpressAd(adSlot, new BannerAdLoadListener(this));
    }

    static void bindExpressAd(DigTreasureFragment fragment, TTNativeExpressAd ad) {
        // One interaction listener per banner. It logs the render time and fills the container on
        // success.
        ad.setExpressInteractionListener(new BannerAdInteractionListener(fragment));
    }

    /**
     * Reports an ad event: cate 1 skipped, 2 watched, 3 clicked or downloaded, 4 installed.
     */
    static void reportAdEvent(DigTreasureFragment fragment, int cate, String category) {
        // With no signed-in user nothing is reported, and the reply is ignored in every case.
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

    /**
     * A static nested class, so the only reference it holds is the fragment passed in.
     */
    private static class DigGifListener implements RequestListener<Integer, GlideDrawable> {
        final DigTreasureFragment fragment;

        DigGifListener(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onException(Exception exception, Integer model, Target<GlideDrawable> target,
                                   boolean isFirstResource) {
            return handleException(exception, model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
        }

        public boolean handleException(Exception exception, Integer model, Target<GlideDrawable> target,
                                       boolean isFirstResource) {
            // Returning false lets Glide do its default handling: show the error drawable on
            // failure and set the drawable on success.
            return false;
        }

        public boolean handleResourceReady(GlideDrawable glideDrawable, Integer model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * A static nested handler that keeps a strong reference to the fragment; onDestroyView empties
     * its queue.
     */
    private static class DigHandler extends Handler {
        final DigTreasureFragment fragment;

        DigHandler(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what == 1 reaches onDigTimeout; other codes are ignored.
            if (message.what == 1)
                fragment.onDigTimeout();
        }
    }

    /**
     * The runnable onDigTimeout posts for award type 1.
     */
    private static class ShowDebrisPopup implements Runnable {
        final DigTreasureFragment fragment;

        ShowDebrisPopup(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            // The listeners are attached on every run and replace any set by an earlier run.
            fragment.debrisPopup.showPopup();
            // Attached again on each run because debrisPopup is reused across digs.
            fragment.debrisPopup.setOnDismissListener(new DebrisPopupDismissListener(this));
            fragment.debrisPopup.cancelButton.setOnClickListener(new DebrisCancelListener(this));
            fragment.debrisPopup.receiveButton.setOnClickListener(new DebrisReceiveListener(this));
        }
    }

    private static class DebrisPopupDismissListener implements PopupWindow.OnDismissListener {
        final ShowDebrisPopup host;

        DebrisPopupDismissListener(ShowDebrisPopup host) {
            this.host = host;
        }

        @Override
        public void onDismiss() {
            // Sets the window back to full opacity. reenableDig is used once: it is cleared below,
            // so a later dismiss won't re-enable digOnce.
            host.fragment.debrisPopup.setBackgroundAlpha(host.fragment.getActivity(), 1.0F);
            // For a dig with dig_time 0 the button comes back here; otherwise it stays disabled
            // until the countdown ends.
            if (host.fragment.reenableDig){
                host.fragment.digOnce.setEnabled(true);
            }
            host.fragment.reenableDig = false;
            host.fragment.hammerType.setImageResource(R.drawable.normal_hammer);
            ((MainActivity)host.fragment.getActivity()).setScrollEnabled(true);
        }
    }

    private static class DebrisCancelListener implements View.OnClickListener {
        final ShowDebrisPopup host;

        DebrisCancelListener(ShowDebrisPopup host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            // Cancel leaves debrisShown unchanged, so no debris window opens here.
            host.fragment.debrisPopup.cancel();
        }
    }

    private static class DebrisReceiveListener implements View.OnClickListener {
        final ShowDebrisPopup host;

        DebrisReceiveListener(ShowDebrisPopup host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            // This dismissal runs DebrisPopupDismissListener, which resets the hammer, the button
            // and paging.
            host.fragment.debrisPopup.dismiss();
            // debrisShown stops the debris window from opening twice. The ad close callback checks
            // the same flag.
            if (!host.fragment.debrisShown) {
                host.fragment.debrisShown = true;
                host.fragment.debrisWindow = new GetDebrisPopupWindow(
                        host.fragment.getActivity());
                host.fragment.showDebrisWindow();
            }
        }
    }

    /**
     * Stores each loaded ad on the fragment, where resumeDig picks it up, and serves as host for
     * the ad's interaction and download listeners.
     */
    private static class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
        final DigTreasureFragment fragment;

        RewardVideoLoadListener(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(int code, String message) {
            // A load error is only logged; rewardVideoAd keeps the ad it held before.
            Log.e("DigTreasureFragment", "load code:" + code);
            Log.e("DigTreasureFragment", "load error:" + message);
        }

        @Override
        public void onRewardVideoCached() {
            Log.e("DigTreasureFragment", "rewardVideoAd video cached");
        }

        /**
         * Called for each successful load; the newest ad replaces any that was not yet shown.
         */
        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            Log.e("DigTreasureFragment", "rewardVideoAd loaded");
            fragment.rewardVideoAd = ttRewardVideoAd;
            // Every loaded ad gets new listeners, and they all share the fragment's report flags
            // and debrisShown.
            fragment.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
            fragment.rewardVideoAd.setDownloadListener(new RewardVideoDownloadListener(this));
        }
    }

    private static class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        final RewardVideoLoadListener host;

        RewardVideoInteractionListener(RewardVideoLoadListener host) {
            this.host = host;
        }

        public void onAdShow() {
            Log.e("DigTreasureFragment", "rewardVideoAd show");
        }

        public void onAdVideoBarClick() {
            Log.e("DigTreasureFragment", "rewardVideoAd bar click");
        }

        public void onAdClose() {
            Log.e("DigTreasureFragment", "rewardVideoAd close");
            // Clears the once-per-ad report flags so the next ad can report download and install
            // again.
            host.fragment.downloadReported = false;
            host.fragment.installReported = false;
            // Opens the debris window only if it hasn't been opened yet. A skip sets debrisShown
            // first, so a skipped ad gets no window.
            if (!host.fragment.debrisShown) {
                host.fragment.debrisShown = true;
                host.fragment.debrisWindow = new GetDebrisPopupWindow(host.fragment.getActivity());
                host.fragment.showDebrisWindow();
            }
        }

        public void onVideoComplete() {
            Log.e("DigTreasureFragment", "rewardVideoAd complete");
            // Reported as watched (event 2) under the reward-ad category.
            DigTreasureFragment.reportAdEvent(host.fragment, 2, "激励广告");
            // These counters rise only on completion, not on skip or error.
            Const.playCount += 1;
            Const.curPlayCount += 1;
            OtherUtil.savePlayCounts(host.fragment.getPreferencesEditor());
            Log.e("DigTreasureFragment", "rewardVideoAd complete "+" Const.playCount:"+Const.playCount);
        }

        public void onVideoError() {
            Log.e("DigTreasureFragment", "rewardVideoAd error");
        }

        /**
         * Only logged; the debris is paid through the close callback, not here.
         */
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            Log.e("DigTreasureFragment", "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
        }

        public void onSkippedVideo() {
            Log.e("DigTreasureFragment", "rewardVideoAd has onSkippedVideo");
            // Marks the window as already shown, which blocks it in onAdClose.
            host.fragment.debrisShown = true;
        }
    }

    private static class RewardVideoDownloadListener implements TTAppDownloadListener {
        final RewardVideoLoadListener host;

        RewardVideoDownloadListener(RewardVideoLoadListener host) {
            this.host = host;
        }

        public void onIdle() {
            // Resetting here lets the next active callback log again.
            host.fragment.downloadActive = false;
        }

        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // This callback repeats with progress. The flag limits the log to the first call of
            // each active run.
            if (!host.fragment.downloadActive) {
                host.fragment.downloadActive = true;
                Log.e("DigTreasureFragment", "下载中，点击下载区域暂停");
            }
        }

        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.e("DigTreasureFragment", "下载暂停，点击下载区域继续");
        }

        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.e("DigTreasureFragment", "下载失败，点击下载区域重新下载");
        }

        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.e("DigTreasureFragment", "下载完成，点击下载区域重新下载");
            // downloadReported and installReported make events 3 and 4 fire at most once per ad;
            // onAdClose clears both.
            if (!host.fragment.downloadReported) {
                DigTreasureFragment.reportAdEvent(host.fragment, 3, "激励广告");
                host.fragment.downloadReported = true;
            }

        }

        public void onInstalled(String fileName, String appName) {
            Log.e("DigTreasureFragment", "安装完成，点击下载区域打开");
            if (!host.fragment.installReported) {
                host.fragment.installReported = true;
                DigTreasureFragment.reportAdEvent(host.fragment, 4, "激励广告");
            }
        }
    }

    /**
     * Loads one full-screen ad for a single confirm.
     */
    private static class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
        final DigTreasureFragment fragment;

        FullScreenVideoLoadListener(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A load error is ignored: no ad plays, and this dig's debris window never opens.
         */
        @Override
        public void onError(int code, String message) {
        }

        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            fragment.fullScreenVideoAd = ad;
            // Each ad gets a new interaction listener, which reaches the fragment through this
            // load listener.
            fragment.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
        }

        @Override
        public void onFullScreenVideoCached() {
            // showFullScreenAd is called from the cached callback, not from
            // onFullScreenVideoAdLoad.
            fragment.showFullScreenAd();
        }


    }

    private static class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        final FullScreenVideoLoadListener host;

        FullScreenVideoInteractionListener(FullScreenVideoLoadListener host) {
            this.host = host;
        }

        public void onAdShow() {
        }

        public void onAdVideoBarClick() {
            // A bar click is reported as event 3 at most once per ad; onAdClose clears the flag.
            if (!host.fragment.downloadReported) {
                host.fragment.downloadReported = true;
                DigTreasureFragment.reportAdEvent(host.fragment, 3, "全屏广告");
            }
        }

        /**
         * Closed after 20 s: 20000 is above 15000, so the window opens. Closed after 10 s: the
         * toast shows instead. Unlike the reward ad, this close does not check debrisShown.
         */
        public void onAdClose() {
            host.fragment.downloadReported = false;
            Log.e("DigTreasureFragment", "FullVideoAd close");
            //完整的播放时长
            if ((int) (System.currentTimeMillis() - host.fragment.adStartTime) > 15000) {
                host.fragment.debrisWindow = new GetDebrisPopupWindow(
                        host.fragment.getActivity());
                host.fragment.showDebrisWindow();
            }else{
                ToastUtil.showShortCenter(host.fragment.context, "未观看完整视频无法获得奖励");
            }
        }

        /**
         * Reports event 2 on completion; a skip after 15 s also reports 2.
         */
        public void onVideoComplete() {
            DigTreasureFragment.reportAdEvent(host.fragment, 2, "全屏广告");
            Log.e("DigTreasureFragment", "全屏广告完成");
        }

        public void onSkippedVideo() {
            // Same 15 s threshold: a late skip is reported as event 2, an early one as event 1.
            if ((int) (System.currentTimeMillis() - host.fragment.adStartTime) > 15000) {
                DigTreasureFragment.reportAdEvent(host.fragment, 2, "全屏广告");
            } else {
                DigTreasureFragment.reportAdEvent(host.fragment, 1, "全屏广告");
            }
            Log.e("DigTreasureFragment", "跳过全屏广告");
        }
    }

    /**
     * The runnable onDigTimeout posts for reward-type digs. Like ShowDebrisPopup, it re-attaches
     * listeners to the reused popup.
     */
    private static class ShowRewardPopup implements Runnable {
        final DigTreasureFragment fragment;

        ShowRewardPopup(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            // Set before showPopup; only confirm clears it.
            fragment.popupShowing = true;
            fragment.rewardPopup.showPopup();
            fragment.rewardPopup.setOnDismissListener(new RewardPopupDismissListener(this));
            fragment.rewardPopup.cancelButton.setOnClickListener(new RewardCancelListener(this));
            fragment.rewardPopup.confirmButton.setOnClickListener(new RewardConfirmListener(this));
        }
    }

    private static class RewardPopupDismissListener implements PopupWindow.OnDismissListener {
        final ShowRewardPopup host;

        RewardPopupDismissListener(ShowRewardPopup host) {
            this.host = host;
        }

        public void onDismiss() {
            // Every dismissal, whether by cancel or confirm, resets opacity, hammer image and
            // scrolling, and re-enables digOnce without checking reenableDig.
            host.fragment.rewardPopup.setBackgroundAlpha(host.fragment.getActivity(), 1.0F);
            host.fragment.hammerType.setImageResource(R.drawable.normal_hammer);
            host.fragment.digOnce.setEnabled(true);
            ((MainActivity) host.fragment.getActivity()).setScrollEnabled(true);
        }
    }

    private static class RewardCancelListener implements View.OnClickListener {
        final ShowRewardPopup host;

        RewardCancelListener(ShowRewardPopup host) {
            this.host = host;
        }

        public void onClick(View view) {
            // Cancel clears reenableDig. Confirm leaves it alone and resumes digging.
            host.fragment.reenableDig = false;
            host.fragment.rewardPopup.dismiss();
        }
    }

    private static class RewardConfirmListener implements View.OnClickListener {
        final ShowRewardPopup host;

        RewardConfirmListener(ShowRewardPopup host) {
            this.host = host;
        }

        public void onClick(View view) {
            // Cleared before dismiss.
            host.fragment.popupShowing = false;
            host.fragment.rewardPopup.dismiss();
            // Called after dismiss, so the screen is already unlocked when the ad starts.
            host.fragment.resumeDig();
        }
    }

    /**
     * Loads the one banner this tab shows.
     */
    private static class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
        final DigTreasureFragment fragment;

        BannerAdLoadListener(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(int code, String message) {
            Log.e("DigTreasureFragment", "onError message:" + message);
            // Empties the container on error so no old ad stays visible.
            if (fragment.adContainer != null) {
                fragment.adContainer.removeAllViews();
            }
        }

        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // On a null or empty list the current expressAd is kept. Only the first ad is used.
            if (list == null || list.size() == 0){
                return;
            }
            fragment.expressAd = list.get(0);
            // The banner advances to its next slide every 10000 ms.
            fragment.expressAd.setSlideIntervalTime(10000);
            // Bound before render() so the render callbacks are not missed.
            DigTreasureFragment.bindExpressAd(fragment, fragment.expressAd);
            // Taken right before render so the render listener can log how long rendering took.
            fragment.renderStartTime = System.currentTimeMillis();
            // The outcome arrives through onRenderSuccess or onRenderFail on
            // BannerAdInteractionListener.
            fragment.expressAd.render();
        }
    }

    private static class BannerAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{
        final DigTreasureFragment fragment;

        BannerAdInteractionListener(DigTreasureFragment fragment) {
            this.fragment = fragment;
        }


        /**
         * Clicks and shows of the banner are neither reported nor logged.
         */
        public void onAdClicked(View view, int type) {
        }

        public void onAdShow(View view, int type) {
        }

        /**
         * Logs only the elapsed time since renderStartTime; the container is left unchanged.
         */
        public void onRenderFail(View view, String msg, int code) {
            Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - fragment.renderStartTime));
        }

        public void onRenderSuccess(View view, float width, float height) {
            Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - fragment.renderStartTime));
            // The rendered view replaces the container's contents. If adContainer is null, the view
            // is never shown.
            if (fragment.adContainer != null) {
                fragment.adContainer.removeAllViews();
                fragment.adContainer.addView(view);
            }
        }
    }
}
