/*
 * Lists the timed winning records for one card level. The level comes from the intent extras and
 * is sent to the server when a user is logged in. The success callback checks the response code
 * twice: first through a generic AllResult parse, then through the full PrizeGetBean parse. It
 * turns each record of level 1, 2 or 3 into a PrizeShowBean row in the shared prizes list, then
 * sets up the RecyclerView with a vertical layout, a divider and an adapter over that list. The
 * back button finishes the activity.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.adpters.PrizeListAdapter;
import ahd.com.aqb.deserialize.AllResult;
import ahd.com.aqb.models.PrizeGetBean;
import ahd.com.aqb.models.PrizeShowBean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PrizeListActivity extends BaseActivity {

    @BindView(R.id.prize_back)
    ImageView prizeBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.prize_rules)
    TextView prizeRules;
    @BindView(R.id.prize_r1)
    RelativeLayout prizeR1;
    @BindView(R.id.prize_recycler_8)
    RecyclerView prizeRecycler8;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_list);
        // Must follow setContentView, because the binding looks views up in the layout that is
        // already set.
        ButterKnife.bind(this);

         context=this;
        // The intent must carry extras; a missing "level" key yields 0, which matches none of the
        // levels the callback keeps.
        int level=getIntent().getExtras().getInt("level");
        loadWinningRecords(level);

        prizeBack.setOnClickListener(new BackClickListener(this));

    }

    /**
     * Filled only by WinningRecordsCallback and passed to the adapter as the same list instance,
     * so rows added here are what the adapter shows.
     */
    List<PrizeShowBean> prizes=new ArrayList<>();
    private static final String TAG = "PrizeListActivity";

    private void loadWinningRecords(int level) {

        // Without a logged-in user, no request is made and the list stays unset.
        if (loginUser!=null){
            OkGo.<String>get("https://www.service.example/debris/getTimingWinningRecord")
                    .params("uid",loginUser.getId())
                    .params("level",level)
                    .execute(new WinningRecordsCallback(this));

        }

    }


    /**
     * These two overrides answer BaseActivity's status-bar hooks.
     */
    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

    private static class BackClickListener implements View.OnClickListener {
        final PrizeListActivity activity;

        BackClickListener(PrizeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    private static class WinningRecordsCallback extends StringCallback {
        final PrizeListActivity activity;

        WinningRecordsCallback(PrizeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String data = response.body();
            Log.e("PrizeListActivity", "中奖列表:" + data);
            Gson gs = new Gson();
            // The first parse reads only the code, through AllResult; the full PrizeGetBean parse
            // runs only when that code is 1.
            if (gs.fromJson(data, AllResult.class).getCode() == 1)
            {
                PrizeGetBean pr = gs.fromJson(data, PrizeGetBean.class);
                if (pr.getCode() == 1)
                {
                    List<PrizeGetBean.ResultBean> res = pr.getResult();
                    // With no records, the RecyclerView gets no layout manager or adapter.
                    if (res.size() > 0) {
                        for (int i = 0; i < res.size(); i++) {//中奖结果
                            String time = res.get(i).getTimes();
                            String account = res.get(i).getAccount();
                            int amount = res.get(i).getAmount();
                            int lev = res.get(i).getLevel();

                            // The level picks the card label. For example, account A, amount 3,
                            // level 2 and times 10 give the row (A, "获得银卡3张", "10点"). Records of
                            // any other level are skipped.
                            if (lev == 1) {
                                activity.prizes.add(new PrizeShowBean(account, "获得铜卡" + amount + "张", time + "点"));

                            } else if (lev == 2) {
                                activity.prizes.add(new PrizeShowBean(account, "获得银卡" + amount + "张", time + "点"));
                            } else if (lev == 3) {
                                activity.prizes.add(new PrizeShowBean(account, "获得金卡" + amount + "张", time + "点"));

                            }
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        DividerItemDecoration dividerItemDecoration =
                                new DividerItemDecoration(activity.context, layoutManager.getOrientation());
                        // The divider drawable replaces DividerItemDecoration's default, and it
                        // must exist in the app's resources.
                        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity.context,
                                R.drawable.divider_vertical));
                        activity.prizeRecycler8.addItemDecoration(dividerItemDecoration);
                        activity.prizeRecycler8.setLayoutManager(layoutManager);

                        // The adapter is created only after every record has been added, so it
                        // starts with the complete list.
                        PrizeListAdapter prizeListAdapter = new PrizeListAdapter(activity.context, activity.prizes);
                        activity.prizeRecycler8.setAdapter(prizeListAdapter);
                    }

                }


            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("PrizeListActivity", response.code() + "中奖列表:" + response.body());
        }
    }
}
