/*
 * Shows the user's card pieces for three levels (copper, silver, gold), the unused whole cards of
 * each level, a banner and a rolling notice line. Every value comes from an OkGo HTTP request
 * whose reply is parsed with Gson inside a static nested callback that keeps a reference back to
 * the fragment. The banner and notice load once per view in onActivityCreated. Piece and card
 * counts load whenever the fragment becomes visible, on resume when a user is signed in, and again
 * through the handler after a successful merge. Two one-time popups (complete-data and task) are
 * posted with a delay, and dismissing either one opens another activity.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.App;
import ahd.com.aqb.activities.SkinShowActivity;
import ahd.com.aqb.activities.TaskListActivity;
import ahd.com.aqb.base.BaseFragment;
import ad.slot.constants.Const;
import ahd.com.aqb.models.BaseBean;
import ahd.com.aqb.models.GameBannerBean;
import ahd.com.aqb.models.GameCardAmountBean;
import ahd.com.aqb.models.GameDebrisListBean;
import ahd.com.aqb.models.GameNoticeBean;
import ahd.com.aqb.utils.SharedConfig;
import ahd.com.aqb.utils.Utils;
import ahd.com.aqb.view.CanComplexWindow;
import ahd.com.aqb.view.CompleteDataPopupWindow;
import ahd.com.aqb.view.ComplexPopupWindow;
import ahd.com.aqb.view.ImageSlideshow;
import ahd.com.aqb.view.MarqueeTextView;
import ahd.com.aqb.view.TaskPopupWindow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment {
    private static final String TAG = "GoodsFragment";
    /**
     * Inflated in createView; the delayed popup runnables are posted on this view, so those posts
     * need createView to have run first.
     */
    View rootView;
    /**
     * Silver row: silverComplex is the merge button that sends level 2, the ten debris views show
     * the counts for serial numbers 1 to 10, and silverUnuse shows the unused silver cards.
     */
    @BindView(R.id.silver_complex)
    TextView silverComplex;
    @BindView(R.id.silver_debris_1)
    TextView silverDebris1;
    @BindView(R.id.silver_debris_10)
    TextView silverDebris10;
    @BindView(R.id.silver_debris_2)
    TextView silverDebris2;
    @BindView(R.id.silver_debris_3)
    TextView silverDebris3;
    @BindView(R.id.silver_debris_4)
    TextView silverDebris4;
    @BindView(R.id.silver_debris_5)
    TextView silverDebris5;
    @BindView(R.id.silver_debris_6)
    TextView silverDebris6;
    @BindView(R.id.silver_debris_7)
    TextView silverDebris7;
    @BindView(R.id.silver_debris_8)
    TextView silverDebris8;
    @BindView(R.id.silver_debris_9)
    TextView silverDebris9;
    @BindView(R.id.silver_unuse)
    TextView silverUnuse;
    /**
     * Returned by ButterKnife.bind in createView; unbinding it in onDestroyView sets the bound
     * view fields back to null, which is the state the callbacks' isNull checks detect.
     */
    Unbinder unbinder;
    /**
     * Copper row: copperComplex sends level 1, the ten debris views cover serial numbers 1 to 10,
     * and copperUnuse shows the unused copper cards.
     */
    @BindView(R.id.copper_complex)
    TextView copperComplex;
    @BindView(R.id.copper_debris_1)
    TextView copperDebris1;
    @BindView(R.id.copper_debris_10)
    TextView copperDebris10;
    @BindView(R.id.copper_debris_2)
    TextView copperDebris2;
    @BindView(R.id.copper_debris_3)
    TextView copperDebris3;
    @BindView(R.id.copper_debris_4)
    TextView copperDebris4;
    @BindView(R.id.copper_debris_5)
    TextView copperDebris5;
    @BindView(R.id.copper_debris_6)
    TextView copperDebris6;
    @BindView(R.id.copper_debris_7)
    TextView copperDebris7;
    @BindView(R.id.copper_debris_8)
    TextView copperDebris8;
    @BindView(R.id.copper_debris_9)
    TextView copperDebris9;
    @BindView(R.id.copper_unuse)
    TextView copperUnuse;

    /**
     * Gold row: goldComplex sends level 3, the ten debris views cover serial numbers 1 to 10, and
     * goldUnuse is bound through the id gole_unuse.
     */
    @BindView(R.id.gold_complex)
    TextView goldComplex;
    @BindView(R.id.gold_debris_1)
    TextView goldDebris1;
    @BindView(R.id.gold_debris_10)
    TextView goldDebris10;
    @BindView(R.id.gold_debris_2)
    TextView goldDebris2;
    @BindView(R.id.gold_debris_3)
    TextView goldDebris3;
    @BindView(R.id.gold_debris_4)
    TextView goldDebris4;
    @BindView(R.id.gold_debris_5)
    TextView goldDebris5;
    @BindView(R.id.gold_debris_6)
    TextView goldDebris6;
    @BindView(R.id.gold_debris_7)
    TextView goldDebris7;
    @BindView(R.id.gold_debris_8)
    TextView goldDebris8;
    @BindView(R.id.gold_debris_9)
    TextView goldDebris9;
    @BindView(R.id.gole_unuse)
    TextView goldUnuse;
    @BindView(R.id.my_goods_name)
    ImageView goodsName;
    /**
     * Both are found by hand in onActivityCreated rather than bound, so banner can still be null
     * in onDestroyView if that method never ran.
     */
    ImageSlideshow banner;
    MarqueeTextView marqueeTips;
    private App app;
    /**
     * Read from the is_first entry in onCreate; while it is false, onResume schedules the
     * complete-data popup.
     */
    private boolean isFirst;
    /**
     * Notice texts appended by NoticeCallback; nothing here clears the list, so each successful
     * notice reply adds its entries after any earlier ones.
     */
    List<String> items = new ArrayList<>();
    /**
     * The four popups are built once in onCreate against the host activity and reused for every
     * show.
     */
    ComplexPopupWindow complexWindow;
    CompleteDataPopupWindow completeDataWindow;
    TaskPopupWindow taskWindow;
    CanComplexWindow canComplexWindow;
    /**
     * Read from the is_taskfirst entry; once it is true, TaskOpenCallback no longer posts the task
     * popup.
     */
    boolean isTaskFirst;

    /**
     * Builds the popups and reads both one-time flags before any view exists, so they are ready
     * when the lifecycle callbacks and network replies below use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(getActivity(), false, false);
        // The cast requires the application object to be App; onResume uses it for the sign-in
        // check.
        app = (App) getActivity().getApplication();
        completeDataWindow = new CompleteDataPopupWindow(getActivity());
        taskWindow = new TaskPopupWindow(getActivity());
        complexWindow = new ComplexPopupWindow(getActivity());
        canComplexWindow = new CanComplexWindow(getActivity());
        // Both flags default to false when no entry is stored, so a fresh install qualifies for
        // both popups.
        isFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("is_first", false);
        isTaskFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("is_taskfirst", false);
        // Stores the current time under oldTime in the private "myTime" preferences; commit writes
        // synchronously before onCreate goes on.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("myTime", Context.MODE_PRIVATE).edit();
        editor.putLong("oldTime", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Called by DebrisListCallback when a level holds all ten pieces. The check for a finishing
     * activity is done here at posting time; the runnable itself does not repeat it.
     */
    final void scheduleCanComplexWindow() {
        if (!getActivity().isFinishing()) {
            rootView.postDelayed(new ShowCanComplexWindow(this), 500L);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_goods, container, false);
        // From here until onDestroyView every @BindView field points at a view in rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * BaseFragment hook; here it only logs, and the requests start from onActivityCreated,
     * setUserVisibleHint and onResume.
     */
    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookups must come before loadBanner and loadNotice, because their callbacks write
        // into banner and marqueeTips.
        banner = rootView.findViewById(R.id.goods_banner);
        marqueeTips = rootView.findViewById(R.id.game_tips);
        loadBanner();
        loadNotice();
    }

    /**
     * Called when a pager shows or hides this page. Becoming visible refreshes the counts and asks
     * again whether tasks are open; the load methods themselves skip the request when loginUser is
     * null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.e(TAG, "=====visible");
            loadDebrisList();
            loadUserCard();
            checkTaskOpen();
        } else {
            Log.e(TAG, "===== invisibale");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume with isFirst false schedules the complete-data popup; the popup
        // appears 800 ms later if the activity is still alive.
        if (!isFirst) {
            // isFirst takes whatever putBoolean returns; when that is true, later resumes of this
            // instance skip the popup.
            isFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("is_first", true);
            rootView.postDelayed(new ShowCompleteDataWindow(this), 800L);
        }
        // The task check runs on every resume, so the show-once guard lives in TaskOpenCallback
        // and not here.
        checkTaskOpen();
        // Counts are loaded here only for a signed-in user; together with setUserVisibleHint, the
        // same requests can go out twice when the page resumes while visible.
        if (app.isUserSignedIn()) {
            loadUserCard();
            loadDebrisList();
        }
    }

    /**
     * Sends a GET with app_id 2; it is reached from both setUserVisibleHint and onResume, so
     * replies can arrive more than once.
     */
    private void checkTaskOpen() {
        // The response is handled in TaskOpenCallback, which may show the task popup once.
        OkGo.<String>get("https://www.game-server.example/debris/taskOpen").params("app_id", "2")
                .execute(new TaskOpenCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // banner may be null if onActivityCreated never ran; releaseResource is called before the
        // view hierarchy goes away.
        if (banner != null) {
            banner.releaseResource();
        }
        super.onDestroyView();
        // Unbinding last clears the bound views; replies that arrive later are caught by the null
        // checks in DebrisListCallback and UserCardCallback.
        unbinder.unbind();
    }

    /**
     * Created with the fragment; the no-argument Handler constructor binds it to the looper of the
     * thread that constructs this object. Only message 1 is sent, by SynthesizeCardCallback.
     */
    Handler handler = new ReloadHandler(this);

    // Card levels sent to the server: 1 copper, 2 silver, 3 gold
    @OnClick({R.id.copper_complex, R.id.gold_complex, R.id.silver_complex})
    public void onClick(View v) {
        // Each merge button maps to one level, and the request goes out only when the BaseFragment
        // check isClickAllowed returns true; for example, tapping gold_complex sends level 3.
        switch (v.getId()) {
            case R.id.copper_complex:
                if (isClickAllowed()) {
                    synthesizeCard(1);
                }
                break;
            case R.id.gold_complex:
                if (isClickAllowed()) {
                    synthesizeCard(3);
                }
                break;
            case R.id.silver_complex:
                if (isClickAllowed()) {
                    synthesizeCard(2);
                }
                break;
        }
    }

    /**
     * Fetches debris counts, with the result handled in DebrisListCallback. When no user is signed
     * in it only logs.
     */
    final void loadDebrisList() {
        if (loginUser != null) {
            // Sends uid plus the fixed apply, currency and toCard values of 1; DebrisListCallback
            // redraws all thirty slots from the reply.
            OkGo.<String>get("https://www.game-server.example/debris/getUserDebrisList")
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .params("currency", 1).params("toCard", 1)
                    .execute(new DebrisListCallback(this));
        } else {
            Log.e(TAG, "Loguser null");
        }
    }

    /**
     * Puts all thirty piece slots back to "x0" in gray_99. It is needed because DebrisListCallback
     * writes only the entries with a positive count, so a piece that is now missing or zero would
     * otherwise keep its old number.
     */
    final void resetDebrisViews() {
        copperDebris1.setText("x0");
        copperDebris1.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris2.setText("x0");
        copperDebris2.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris3.setText("x0");
        copperDebris3.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris4.setText("x0");
        copperDebris4.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris5.setText("x0");
        copperDebris5.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris6.setText("x0");
        copperDebris6.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris7.setText("x0");
        copperDebris7.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris8.setText("x0");
        copperDebris8.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris9.setText("x0");
        copperDebris9.setTextColor(getResources().getColor(R.color.gray_99));
        copperDebris10.setText("x0");
        copperDebris10.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris1.setText("x0");
        silverDebris1.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris2.setText("x0");
        silverDebris2.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris3.setText("x0");
        silverDebris3.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris4.setText("x0");
        silverDebris4.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris5.setText("x0");
        silverDebris5.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris6.setText("x0");
        silverDebris6.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris7.setText("x0");
        silverDebris7.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris8.setText("x0");
        silverDebris8.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris9.setText("x0");
        silverDebris9.setTextColor(getResources().getColor(R.color.gray_99));
        silverDebris10.setText("x0");
        silverDebris10.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris1.setText("x0");
        goldDebris1.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris2.setText("x0");
        goldDebris2.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris3.setText("x0");
        goldDebris3.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris4.setText("x0");
        goldDebris4.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris5.setText("x0");
        goldDebris5.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris6.setText("x0");
        goldDebris6.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris7.setText("x0");
        goldDebris7.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris8.setText("x0");
        goldDebris8.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris9.setText("x0");
        goldDebris9.setTextColor(getResources().getColor(R.color.gray_99));
        goldDebris10.setText("x0");
        goldDebris10.setTextColor(getResources().getColor(R.color.gray_99));
    }

    /**
     * Posts a merge request for one level with the fixed apply, currency and apply_edition values.
     * When loginUser is null nothing is sent and the user gets no feedback.
     */
    private void synthesizeCard(final int ruleLevel) {
        if (loginUser != null) {
            OkGo.<String>post("https://www.game-server.example/debris/userCardSynthetize")
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .params("level", ruleLevel).params("currency", 1).params("apply_edition", 101)
                    .execute(new SynthesizeCardCallback(this, ruleLevel));
        }
    }

    /**
     * Requests the banner images with apply_edition 102. FIRST_CACHE_THEN_REQUEST asks OkGo to
     * serve a cached reply first and then query the network.
     */
    private void loadBanner() {
        OkGo.<String>get("https://www.game-server.example/debris/getArticlesBanner").params("apply", Const.APPLY_ID).params("apply_edition", 102)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new BannerCallback(this));
    }


    /**
     * Posts only the application id, so the notice line loads whether or not a user is signed in.
     */
    private void loadNotice() {
        OkGo.<String>post("https://www.game-server.example/debris/getRollANotice")
                .params("apply", Const.APPLY_ID)
                .execute(new NoticeCallback(this));
    }

    /**
     * Fetches the user's cards, with the result handled in UserCardCallback. Skipped when no user
     * is signed in.
     */
    final void loadUserCard() {
        if (loginUser != null) {
            // Sends uid with the fixed apply and apply_edition values; UserCardCallback writes the
            // three unused-card counters.
            OkGo.<String>get("https://www.game-server.example/debris/getUserCard")
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .params("apply_edition", 101)
                    .execute(new UserCardCallback(this));
        }
    }


    /**
     * Plain null test used by the callbacks to spot views that ButterKnife has already unbound.
     */
    public static boolean isNull(Object obj) {
        return null == obj;
    }

    /**
     * Static nested runnables and listeners reach the fragment only through the reference they
     * hold; each one is created fresh for every post or show.
     */
    private static class ShowCanComplexWindow implements Runnable {
        final GoodsFragment fragment;
        ShowCanComplexWindow(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void run() {
            // Posted by scheduleCanComplexWindow after 500 ms. It shows the can-complex popup.
            fragment.canComplexWindow.show();
        }
    }

    private static class ShowCompleteDataWindow implements Runnable {
        final GoodsFragment fragment;
        ShowCompleteDataWindow(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void run() {
            // Runs 800 ms after the first resume. It is skipped once the fragment is detached or
            // while the activity is finishing, so no popup opens over a closing screen.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.completeDataWindow.show();
                // Listeners are attached after each show, so every showing gets a fresh pair
                // linked to this runnable.
                fragment.completeDataWindow.dataImage.setOnClickListener(new CompleteDataImageListener(this));
                fragment.completeDataWindow.setOnDismissListener(new CompleteDataDismissListener(this));
            }
        }
    }

    /**
     * Tapping the popup's image only dismisses it; the navigation happens in the dismiss listener,
     * so any way of dismissing leads to the same screen.
     */
    private static class CompleteDataImageListener implements View.OnClickListener {
        final ShowCompleteDataWindow parent;
        CompleteDataImageListener(ShowCompleteDataWindow parent) {
            this.parent = parent;
        }
        public void onClick(View v) {
            parent.fragment.completeDataWindow.dismiss();
        }
    }

    private static class CompleteDataDismissListener implements PopupWindow.OnDismissListener {
        final ShowCompleteDataWindow parent;
        CompleteDataDismissListener(ShowCompleteDataWindow parent) {
            this.parent = parent;
        }
        public void onDismiss() {
            // Sets the activity window's alpha back to 1.0 (fully opaque) before leaving, then
            // opens SkinShowActivity.
            parent.fragment.completeDataWindow.setWindowAlpha(parent.fragment.getActivity(), 1.0f);
            parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), SkinShowActivity.class));
        }
    }

    /**
     * The task popup is posted only when the reply code is 1, it has not been shown before
     * (isTaskFirst false), and Const.taskEnabled is true.
     */
    private static class TaskOpenCallback extends StringCallback {
        final GoodsFragment fragment;
        TaskOpenCallback(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void onSuccess(Response<String> response) {
            String content = response.body();
            Log.e("GoodsFragment", "isOpenTask:" + content);
            BaseBean baseBean = new Gson().fromJson(content, BaseBean.class);
            if (baseBean.getCode() == 1 && !fragment.isTaskFirst && Const.taskEnabled) {
                // The flag is set before posting, so a second taskOpen reply arriving soon after
                // (from onResume and setUserVisibleHint both firing) finds isTaskFirst true and
                // posts nothing more when putBoolean returns true.
                fragment.isTaskFirst = SharedConfig.getInstance(fragment.getActivity().getApplicationContext()).putBoolean("is_taskfirst", true);
                fragment.rootView.postDelayed(new ShowTaskWindow(this), 800L);
            }

        }

        /**
         * Failures are only logged; no retry is made and no popup is shown.
         */
        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("GoodsFragment", response.code() + "分享获得活跃值:" + response.body());
        }
    }

    private static class ShowTaskWindow implements Runnable {
        final TaskOpenCallback parent;
        ShowTaskWindow(TaskOpenCallback parent) {
            this.parent = parent;
        }
        public void run() {
            // Posted 800 ms after a positive taskOpen response. It is skipped if the fragment has
            // been detached in the meantime or the activity is finishing.
            if (parent.fragment.getActivity() != null && !parent.fragment.getActivity().isFinishing()) {
                parent.fragment.taskWindow.show();
                // Same pattern as the complete-data popup: tapping the image dismisses the popup,
                // and the dismiss listener does the rest.
                parent.fragment.taskWindow.taskImage.setOnClickListener(new TaskImageListener(this));
                parent.fragment.taskWindow.setOnDismissListener(new TaskWindowDismissListener(this));
            }
        }
    }

    private static class TaskImageListener implements View.OnClickListener {
        final ShowTaskWindow parent;
        TaskImageListener(ShowTaskWindow parent) {
            this.parent = parent;
        }
        public void onClick(View v) {
            parent.parent.fragment.taskWindow.dismiss();
        }
    }

    private static class TaskWindowDismissListener implements PopupWindow.OnDismissListener {
        final ShowTaskWindow parent;
        TaskWindowDismissListener(ShowTaskWindow parent) {
            this.parent = parent;
        }
        public void onDismiss() {
            // Restores the window alpha to 1.0, then opens TaskListActivity whenever the task
            // popup closes.
            parent.parent.fragment.taskWindow.setWindowAlpha(parent.parent.fragment.getActivity(), 1.0f);
            parent.parent.fragment.startActivity(new Intent(parent.parent.fragment.getActivity(), TaskListActivity.class));
        }
    }

    /**
     * Handles the getUserDebrisList reply: every slot goes back to "x0", then each piece held shows
     * its count. A level holding all ten pieces can be merged, so the can-complex popup is shown.
     */
    private static class DebrisListCallback extends StringCallback {
        final GoodsFragment fragment;
        DebrisListCallback(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void onSuccess(Response<String> response) {
            String content = response.body();
            Log.e("GoodsFragment", "getUserDebrisList:" + content);
            // A reply with a code other than 1 leaves the slots as they were, because the reset
            // happens only inside that branch.
            GameDebrisListBean bean = new Gson().fromJson(content, GameDebrisListBean.class);
            // A reply that arrives after onDestroyView finds the bound views cleared and changes
            // nothing.
            if (GoodsFragment.isNull(fragment.copperDebris1)) {
                return;
            }
            if (bean.getCode() == 1) {
                // Rows are the levels 1 to 3, columns the serial numbers 1 to 10.
                TextView[][] slots = {
                        {fragment.copperDebris1, fragment.copperDebris2, fragment.copperDebris3, fragment.copperDebris4, fragment.copperDebris5,
                                fragment.copperDebris6, fragment.copperDebris7, fragment.copperDebris8, fragment.copperDebris9, fragment.copperDebris10},
                        {fragment.silverDebris1, fragment.silverDebris2, fragment.silverDebris3, fragment.silverDebris4, fragment.silverDebris5,
                                fragment.silverDebris6, fragment.silverDebris7, fragment.silverDebris8, fragment.silverDebris9, fragment.silverDebris10},
                        {fragment.goldDebris1, fragment.goldDebris2, fragment.goldDebris3, fragment.goldDebris4, fragment.goldDebris5,
                                fragment.goldDebris6, fragment.goldDebris7, fragment.goldDebris8, fragment.goldDebris9, fragment.goldDebris10}};
                // For each level, counts the entries with a positive count. Each entry expects
                // level 1 to 3 and serial_number 1 to 10, since both are used as array indexes
                // after subtracting 1.
                int[] kinds = new int[3];
                // The reset comes after the null check and the code check, so cleared views are
                // never touched and a failed reply keeps the earlier numbers.
                fragment.resetDebrisViews();
                for (GameDebrisListBean.ResultBean item : bean.getResult()) {
                    if (item.getNum() > 0) {
                        // Example: level 2, serial_number 7, num 3 picks slots[1][6], which is
                        // silverDebris7; it shows "x3" in p_c4 and kinds[1] goes up by 1.
                        TextView slot = slots[item.getLevel() - 1][item.getSerial_number() - 1];
                        slot.setText("x" + item.getNum());
                        slot.setTextColor(fragment.getResources().getColor(R.color.p_c4));
                        kinds[item.getLevel() - 1]++;
                    }
                }
                // Example: ten copper entries with serials 1 to 10 and positive counts make
                // kinds[0] equal 10, and the can-complex popup is scheduled. Several complete
                // levels still schedule only one popup.
                if (kinds[0] == 10 || kinds[1] == 10 || kinds[2] == 10) {
                    fragment.scheduleCanComplexWindow();
                }
            }
        }

        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("GoodsFragment", response.code() + "获取碎片列表失败:" + response.body());
        }
    }

    /**
     * Handles the userCardSynthetize reply for one card level (1 copper, 2 silver, 3 gold). A
     * merged card is shown in the complex popup and the counters are reloaded through the handler;
     * a refusal (too few pieces) shows the server's message.
     */
    private static class SynthesizeCardCallback extends StringCallback {
        final GoodsFragment fragment;
        final int level;
        SynthesizeCardCallback(GoodsFragment fragment, int level) {
            this.fragment = fragment;
            this.level = level;
        }
        public void onSuccess(Response<String> response) {
            String content = response.body();
            Log.e("GoodsFragment", "userCardSynthetize:" + content);
            GameCardAmountBean bean = new Gson().fromJson(content, GameCardAmountBean.class);
            // Code 1 means the merge succeeded; the level passed to the constructor decides which
            // card image is shown and which result field gives the count.
            if (bean.getCode() == 1) {
                if (level == 1) {
                    fragment.complexWindow.goodsCardImage.setImageResource(R.drawable.goods_card_copper);
                    // Example: merging at level 1 with a reply whose Level_1 is 4 shows the copper
                    // card with "x4".
                    fragment.complexWindow.goodsCardNumber.setText("x" + bean.getResult().getLevel_1());
                } else if (level == 2) {
                    fragment.complexWindow.goodsCardImage.setImageResource(R.drawable.goods_card_silver);
                    fragment.complexWindow.goodsCardNumber.setText("x" + bean.getResult().getLevel_2());
                } else if (level == 3) {
                    fragment.complexWindow.goodsCardImage.setImageResource(R.drawable.goods_card_gold);
                    fragment.complexWindow.goodsCardNumber.setText("x" + bean.getResult().getLevel_3());
                }
                fragment.complexWindow.goodsCardExplain.setText(bean.getMsg());
                fragment.complexWindow.show();
                // The reload is sent as message 1 instead of a direct call; ReloadHandler then
                // runs loadDebrisList and loadUserCard on its looper, so the spent pieces and the
                // new card count are refreshed.
                fragment.handler.sendEmptyMessage(1);
            } else {
                // Any other code shows the server's message through the BaseFragment toast.
                fragment.showToast(bean.getMsg());
            }
        }

        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("GoodsFragment", response.code() + "合成卡片失败:" + response.body());
        }
    }

    /**
     * Handles the getArticlesBanner reply: the images go into the banner, which then starts
     * turning.
     */
    private static class BannerCallback extends StringCallback {
        final GoodsFragment fragment;
        BannerCallback(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void onSuccess(Response<String> response) {
            String content = response.body();
            Log.e("GoodsFragment", "getArticlesBanner:" + content);
            GameBannerBean bean = new Gson().fromJson(content, GameBannerBean.class);
            if (bean.getCode() == 1) {
                // Images are appended to whatever the banner already holds and then committed
                // together; a second successful reply adds its images after the first set.
                for (GameBannerBean.ResultBean item : bean.getResult()) {
                    fragment.banner.addImageUrl(item.getImage());
                }
                fragment.banner.commit();
            }
        }

        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("GoodsFragment", response.code() + "获取轮播图失败:" + response.body());
        }
    }

    /**
     * Handles the getRollANotice reply: the notices are kept in items and roll by in one line.
     */
    private static class NoticeCallback extends StringCallback {
        final GoodsFragment fragment;
        NoticeCallback(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void onSuccess(Response<String> response) {
            String content = response.body();
            Log.e("GoodsFragment", "getRollANotice:" + content);
            GameNoticeBean bean = new Gson().fromJson(content, GameNoticeBean.class);
            if (bean.getCode() == 1) {
                for (GameNoticeBean.ResultBean item : bean.getResult()) {
                    fragment.items.add(item.getContent());
                }
                // Joins all notices with eight spaces so they scroll as one line; for example,
                // ["A", "B"] becomes "A        B".
                fragment.marqueeTips.setText(TextUtils.join("        ", fragment.items));
            }
        }

        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("GoodsFragment", response.code() + "获取公告失败:" + response.body());
        }
    }

    /**
     * Message 1 (sent after a merge) reloads the debris and card counters.
     */
    private static class ReloadHandler extends Handler {
        final GoodsFragment fragment;
        ReloadHandler(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is passed to the base Handler and otherwise ignored.
            if (msg.what == 1) {
                fragment.loadDebrisList();
                fragment.loadUserCard();
            }
        }
    }

    /**
     * Handles the getUserCard reply: the unused copper, silver and gold cards.
     */
    private static class UserCardCallback extends StringCallback {
        final GoodsFragment fragment;
        UserCardCallback(GoodsFragment fragment) {
            this.fragment = fragment;
        }
        public void onSuccess(Response<String> response) {
            String content = response.body();
            Log.e("GoodsFragment", "getUserCard:" + content);
            GameCardAmountBean bean = new Gson().fromJson(content, GameCardAmountBean.class);
            // A reply that arrives after onDestroyView finds the bound views cleared and changes
            // nothing.
            if (GoodsFragment.isNull(fragment.copperUnuse)) {
                return;
            }
            // Level_1, Level_2 and Level_3 map to copper, silver and gold, the same numbering that
            // the merge requests use.
            if (bean.getCode() == 1) {
                fragment.copperUnuse.setText("x" + bean.getResult().getLevel_1());
                fragment.silverUnuse.setText("x" + bean.getResult().getLevel_2());
                fragment.goldUnuse.setText("x" + bean.getResult().getLevel_3());
            }
        }

        /**
         * Failures are only logged, and the unused-card counters keep their previous text.
         */
        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("GoodsFragment", response.code() + "获取卡片失败:" + response.body());
        }
    }
}
