package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.models.PrizeShowBean;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ahd.com.aqb.base.BaseActivity, not the BaseActivity in this package that the other
 * screens extend.
 */
public class PrizeListActivity extends ahd.com.aqb.base.BaseActivity {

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
        // Binding must follow setContentView so that the required views exist.
        ButterKnife.bind(this);

         // Set before the request starts because the response callback builds its list and adapter
         // with this context.
         context=this;
        // Expects a "level" extra. A missing level becomes 0.
        int level=getIntent().getExtras().getInt("level");
        loadWinningRecords(level);

        prizeBack.setOnClickListener(new PrizeListActivity$1(this));

    }

    /**
     * Successful responses append rows here. The list is never cleared.
     */
    List<PrizeShowBean> prizes=new ArrayList<>();
    private static final String TAG = "PrizeListActivity";

    private void loadWinningRecords(int level) {

        // Without a user no request is made and the list stays empty.
        if (loginUser!=null){
            OkGo.<String>get("https://www.service.example/debris/getTimingWinningRecord")
                    .params("uid",loginUser.getId())
                    .params("level",level)
                    .execute(new PrizeListActivity$2(this));

        }

    }


    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

}
