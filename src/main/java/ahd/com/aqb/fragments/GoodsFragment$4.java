package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.models.GameDebrisListBean;

import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the getUserDebrisList reply: every slot goes back to "x0", then each piece held shows its
 * count. A level holding all ten pieces can be merged, so the can-complex popup is shown.
 */
class GoodsFragment$4 extends StringCallback {
    final GoodsFragment fragment;
    GoodsFragment$4(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void onSuccess(Response<String> response) {
        String content = response.body().toString();
        Log.e("GoodsFragment", "getUserDebrisList:" + content);
        GameDebrisListBean bean = new Gson().fromJson(content, GameDebrisListBean.class);
        // A reply that arrives after onDestroyView finds the bound views cleared and changes nothing.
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
            int[] kinds = new int[3];
            fragment.resetDebrisViews();
            for (GameDebrisListBean.ResultBean item : bean.getResult()) {
                if (item.getNum() > 0) {
                    TextView slot = slots[item.getLevel() - 1][item.getSerial_number() - 1];
                    slot.setText("x" + item.getNum());
                    slot.setTextColor(fragment.getResources().getColor(R.color.p_c4));
                    kinds[item.getLevel() - 1]++;
                }
            }
            if (kinds[0] == 10 || kinds[1] == 10 || kinds[2] == 10) {
                fragment.onSkinChanged();
            }
        }
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("GoodsFragment", response.code() + "获取碎片列表失败:" + response.body());
    }
}
