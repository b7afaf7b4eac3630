/*
 * Binds each skin-reward entry into an item_get_skin row. It loads the image with Glide, writes
 * the needed and owned card counts with a label chosen by rarity level, and picks the reward
 * button background by whether enough cards are owned. Taps on that button pass one shared
 * one-second throttle, then go to the ComplexListerner given through setListener, carrying the
 * entry's card counts, id, rarity, image and name.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;
import ahd.com.aqb.models.GameShowSkinBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<GameShowSkinBean.ResultBean> {
    ComplexListerner listener;
    private long lastClickTime = 0;

    public NewsAdapter(List<GameShowSkinBean.ResultBean> data) {
        super(R.layout.item_get_skin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameShowSkinBean.ResultBean bean) {

        ImageView skinImage = helper.getView(R.id.get_skin_iv);
        // Glide shows skin_loading until the image arrives and skin_no_net if loading fails.
        Glide.with(mContext).load(bean.getImage())
                .placeholder(R.drawable.skin_loading)
                .error(R.drawable.skin_no_net)
                .into(skinImage);
        TextView needTextView = helper.getView(R.id.need_card_number);
        TextView haveTextView = helper.getView(R.id.have_card_number);
        TextView rewardTextView = helper.getView(R.id.get_skin_reward);
        int num = bean.getClaimCard();
        int haveNum = bean.getUserCard();
        // Levels 1, 2 and 3 each pick their own label; any other level sets neither text.
        if (bean.getRarity_level() == 1) {//铜卡片
            needTextView.setText("需要铜卡片x" + num);
            haveTextView.setText("x" + haveNum);
        } else if (bean.getRarity_level() == 2) {//银卡片
            needTextView.setText("需要银卡片x" + num);
            haveTextView.setText("x" + haveNum);
        } else if (bean.getRarity_level() == 3) {//金卡片
            needTextView.setText("需要金卡片x" + num);
            haveTextView.setText("x" + haveNum);
        }


        // Requires at least one owned card as well: with num 3 and haveNum 3 the open-box
        // background shows, but with num 0 and haveNum 0 it does not.
        if (haveNum > 0 && haveNum >= num) {//拥有的皮肤卡张数大于等于要兑换皮肤需要卡片数
            rewardTextView.setBackgroundResource(R.drawable.answer_open_box);
        } else {
            rewardTextView.setBackgroundResource(R.drawable.answer_open_time);
        }

        rewardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed()) {
                    // setListener must be called before the first tap.
                    listener.onCardClick(bean.getClaimCard(), bean.getUserCard(), bean.getId(), bean.getRarity_level(),
                            bean.getImage(), bean.getName());
                }
            }
        });
    }

    /**
     * 判断点击事件是否允许
     *
     * @return boolean类型，若小于设定间隔则返回false,不允许点击,否则返回true,允许点击
     */
    public boolean isClickAllowed() {
        //若大于设定间隔，则点击事件有效，反之则无效
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            // Only an accepted tap moves the window, and the field is shared by every row: a tap
            // at 5000 ms passes, one at 5800 is refused, and one at 6001 passes since 1001 exceeds
            // 1000.
            lastClickTime = System.currentTimeMillis();
            return true;
        } else
            return false;
    }

    public void setListener(ComplexListerner listener) {
        this.listener = listener;
    }

    public interface ComplexListerner {
        void onCardClick(int num, int haveNum, int id, int rarity_level, String image, String name);
    }
}
