/*
 * Shows a rules or help image for a category and title passed in the launching intent. onCreate
 * sets the layout and toolbar; the toolbar title comes from resolveTitle, which also reads cate
 * and title from the intent extras. If a user is logged in, a GET request fetches help text. The
 * callback unwraps a JSON string nested in the response and extracts an image URL. Glide then
 * loads that image, and the bitmap is scaled by the ratio of the screen width to the image width
 * before it is displayed. A progress bar is shown while the request runs.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.deserialize.TxtContent;
import ahd.com.aqb.deserialize.TxtHelp;
import ahd.com.aqb.utils.BitmapUtil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class PlayExplainActivity extends BaseActivity {
    private static final String TAG="PlayExplainActivity";
    /**
     * Both title and cate stay unset until loadIntentExtras runs, which happens only inside
     * resolveTitle.
     */
    private String title;
    private int cate;
    ImageView playExplainImage;
    ProgressBar rulesProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Order matters here: resolveTitle fills cate and title from the extras, so it must run
        // before loadHelpText uses them below.
        setupToolbar(findViewById(R.id.toolbar), true, resolveTitle());

        rulesProgress= findViewById(R.id.progress_rules);
        playExplainImage= findViewById(R.id.play_explain);

        // Without a logged-in user no request is sent and the image stays empty.
        if (loginUser != null){
            loadHelpText(cate,title);
        }

    }

    private void loadIntentExtras() {
        Bundle extras=getIntent().getExtras();
        // The intent must carry extras, or getExtras returns null and this line throws. A missing
        // "cate" key gives 0, and a missing "title" key gives a null title.
        cate = extras.getInt("cate");

        title= extras.getString("title");

    }

    protected int getLayoutId() {

        return R.layout.activity_play_explain;
    }



    protected String resolveTitle() {
        loadIntentExtras();
        return title;


    }


    private void loadHelpText(int cate, String title) {
        // The account, category and title go as query parameters. The request is tagged with the
        // activity, and the callback receives the body as a String.
        OkGo.<String>get("https://www.service.example/getHelpText")
                .tag(this)
                .params("account",loginUser.getAccount())
                .params("cate",cate)
                .params("title",title)
                .execute(new HelpTextCallback(this));
    }

    /**
     * Static, so it keeps only the explicit activity reference given to the constructor.
     */
    private static class HelpTextCallback extends StringCallback {
        final PlayExplainActivity activity;

        HelpTextCallback(PlayExplainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String data=response.body();
            Log.e("PlayExplainActivity", " 获取文档data:"+data);
            Gson gson=new Gson();
            TxtHelp help=gson.fromJson(data,TxtHelp.class);

            // Only code 1 with a non-null result proceeds; any other response is dropped without a
            // message.
            if (help.getCode()==1){
                if (help.getResult()!=null){
                    String contentS=help.getResult().getTexts();
                    // strip the first and last character before parsing
                    String content=contentS.substring(1,contentS.length()-1);

                    // The trimmed text must be a JSON object that Gson maps to TxtContent. A texts
                    // string shorter than two characters makes the substring call above throw.
                    TxtContent s=gson.fromJson(content,TxtContent.class);
                    String imgUrl=s.getImg();

                    // Glide rejects loads started for a destroyed activity, and the response can
                    // arrive after the user has left the screen.
                    if (!activity.isDestroyed()){
                        Glide.with(activity)
                                .load(imgUrl)
                                .asBitmap()
                                .into(new ScaleToScreenTarget(this));
                    }

                }
            }
        }

        @Override
        public void onStart(Request<String, ? extends Request> request) {
            // OkGo calls onStart before sending and onFinish after success or error, so the bar is
            // hidden on both paths.
            activity.rulesProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            activity.rulesProgress.setVisibility(View.GONE);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Log.e("PlayExplainActivity", response.code()+"获取文档请求失败:"+response.body());
        }
    }

    private static class ScaleToScreenTarget extends SimpleTarget<Bitmap> {
        final HelpTextCallback callback;

        ScaleToScreenTarget(HelpTextCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
            showBitmap(resource, animation);
        }

        public void showBitmap(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
            int screenW = callback.activity.getWindowManager().getDefaultDisplay().getWidth();
            // The cast gives a fractional ratio; for example, a 1080-pixel screen and a 720-pixel
            // image give 1.5 rather than the integer result 1.
            float rat = (float) screenW / loadedImage.getWidth();
            Bitmap saveBitmap = BitmapUtil.scaleBitmap(loadedImage, rat);
            callback.activity.playExplainImage.setImageBitmap(saveBitmap);
        }
    }
}
