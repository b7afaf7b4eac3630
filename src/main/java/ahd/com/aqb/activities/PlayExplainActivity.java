package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;

public class PlayExplainActivity extends BaseActivity {
    private static final String TAG="PlayExplainActivity";
    private String title;
    private int cate;
    ImageView playExplainImage;
    ProgressBar rulesProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, resolveTitle());

        rulesProgress= (ProgressBar) findViewById(R.id.progress_rules);
        playExplainImage= (ImageView) findViewById(R.id.play_explain);

        // With no user from the base class, nothing is requested and the image stays empty.
        if (loginUser != null){
            loadHelpText(cate,title);
        }

    }

    /**
     * Bundle.getInt gives 0 when "cate" is absent, and getString gives null when "title" is
     * absent.
     */
    private void loadIntentExtras() {
        Bundle extras=getIntent().getExtras();
        cate = extras.getInt("cate");

        title= extras.getString("title");

    }

    protected int getLayoutId() {

        return R.layout.activity_play_explain;
    }



    /**
     * The extras are loaded only here, so cate and title hold values only after this has run.
     */
    protected String resolveTitle() {
        loadIntentExtras();
        return title;


    }


    /**
     * Tagged with the activity so OkGo can cancel the request by that tag.
     */
    private void loadHelpText(int cate, String title) {
        OkGo.<String>get("https://www.service.example/getHelpText")
                .tag(this)
                .params("account",loginUser.getAccount())
                .params("cate",cate)
                .params("title",title)
                .execute(new PlayExplainActivity$1(this));
    }


}
