/*
 * Reads the chosen skin's extras in onCreate and shows its picture and name. The exchange button
 * posts uid, the app id, the skin id and its level to the exchange endpoint. The server's message
 * is toasted on every reply, and only code 1 closes the screen.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ad.slot.constants.Constants;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.models.BaseBean;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Exchange screen for one skin, opened from the skin list with the extras img, name, id and level.
 * The exchange spends the user's cards of that level; on success the screen closes and the list
 * reloads (request 600).
 */
public class ComplexActivity extends BaseActivity {

    private static final String TAG = "ComplexActivity";
    /**
     * Both come from the extras and are sent back unchanged; a missing key reads as 0.
     */
    private int id;
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex);
        // The screen must be started with extras, since getExtras returns null otherwise and the
        // next line dereferences it.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        level = bundle.getInt("level");
        ImageView skinImage = findView(R.id.complex_skin_image);
        // Glide shows skin_loading while it fetches and skin_no_net if the load fails.
        Glide.with(this).load(bundle.getString("img"))
                .placeholder(R.drawable.skin_loading)
                .error(R.drawable.skin_no_net)
                .into(skinImage);
        TextView skinName = findView(R.id.complex_skin_name);
        skinName.setText(bundle.getString("name"));
        findViewById(R.id.complex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.complex_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request is sent only when BaseActivity's isClickAllowed returns true.
                if (isClickAllowed()) {
                    exchange();
                }
            }
        });
    }

    private void exchange() {
        // Without a signed-in user the tap does nothing and shows no message.
        if (loginUser == null) {
            return;
        }
        OkGo.<String>post(Constants.DEBRIS_USER_CARD_TO_ARTICLES)
                .params("uid", loginUser.getId())
                .params("apply", Const.APPLY_ID)
                .params("id", id)
                .params("level", level)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonString = response.body();
                        Log.e(TAG, "兑换:" + jsonString);
                        BaseBean bean = new Gson().fromJson(jsonString, BaseBean.class);
                        showToast(bean.getMsg());
                        // Any other code keeps the screen open with the server's message shown, so
                        // the user can try again.
                        if (bean.getCode() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast; the screen stays and nothing is
                        // retried.
                        showToast("网络请求失败，请稍后重试");
                    }
                });
    }
}
