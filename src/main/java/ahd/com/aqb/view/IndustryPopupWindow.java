package ahd.com.aqb.view;

import ahd.com.aqb.R;
import ahd.com.aqb.adpters.IndustryAdapter;
import ahd.com.aqb.models.IndustryBean;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup listing a fixed set of industries; both buttons only close it.
 */
public class IndustryPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    public View contentView;
    private RecyclerView recyclerView;
    public List<IndustryBean> industries = new ArrayList<>();
    public IndustryAdapter adapter;
    private TextView cancelButton;
    private TextView sureButton;



    /**
     * The context must be an Activity: it is cast in the dismiss listener and in showPopup.
     */
    public IndustryPopupWindow(final Context context){
        super(context);
        this.context = context;
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.industry_pop,null);
        // Order matters: initViews finds recyclerView, and initData fills the list before
        // initRecycler hands it to the adapter.
        initViews();
        initData();
        initRecycler();
        //关闭弹窗回来时背景恢复
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha((Activity)context,1.0f);
            }
        });
    }

    private void initViews() {
        recyclerView = contentView.findViewById(R.id.industry_recycler);
        cancelButton = contentView.findViewById(R.id.cancel_industry);
        sureButton = contentView.findViewById(R.id.sure_industry);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * Adds 51 entries in display order. 餐饮 occurs twice (4th and 35th), so a name does not
     * identify a single position.
     */
    private void initData() {

        IndustryBean industryBean_1 = new IndustryBean("保险业");
        industries.add(industryBean_1);
        IndustryBean industryBean_2 = new IndustryBean("采矿");
        industries.add(industryBean_2);
        IndustryBean industryBean_3 = new IndustryBean("能源");
        industries.add(industryBean_3);
        IndustryBean industryBean_4 = new IndustryBean("餐饮");
        industries.add(industryBean_4);
        IndustryBean industryBean_5 = new IndustryBean("宾馆");
        industries.add(industryBean_5);
        IndustryBean industryBean_6 = new IndustryBean("电讯业");
        industries.add(industryBean_6);
        IndustryBean industryBean_7 = new IndustryBean("房地产");
        industries.add(industryBean_7);
        IndustryBean industryBean_8 = new IndustryBean("服务业");
        industries.add(industryBean_8);
        IndustryBean industryBean_9 = new IndustryBean("服装业");
        industries.add(industryBean_9);
        IndustryBean industryBean_10 = new IndustryBean("公益组织");
        industries.add(industryBean_10);
        IndustryBean industryBean_11 = new IndustryBean("广告业");
        industries.add(industryBean_11);
        IndustryBean industryBean_12 = new IndustryBean("航空航天");
        industries.add(industryBean_12);
        IndustryBean industryBean_13 = new IndustryBean("化学");
        industries.add(industryBean_13);
        IndustryBean industryBean_14 = new IndustryBean("健康");
        industries.add(industryBean_14);
        IndustryBean industryBean_15 = new IndustryBean("保健");
        industries.add(industryBean_15);
        IndustryBean industryBean_16 = new IndustryBean("建筑业");
        industries.add(industryBean_16);
        IndustryBean industryBean_17 = new IndustryBean("教育");
        industries.add(industryBean_17);
        IndustryBean industryBean_18 = new IndustryBean("培训");
        industries.add(industryBean_18);
        IndustryBean industryBean_19 = new IndustryBean("计算机");
        industries.add(industryBean_19);
        IndustryBean industryBean_20 = new IndustryBean("金属冶炼");
        industries.add(industryBean_20);
        IndustryBean industryBean_21 = new IndustryBean("警察");
        industries.add(industryBean_21);
        IndustryBean industryBean_22 = new IndustryBean("消防");
        industries.add(industryBean_22);
        IndustryBean industryBean_23 = new IndustryBean("军人");
        industries.add(industryBean_23);
        IndustryBean industryBean_24 = new IndustryBean("会计");
        industries.add(industryBean_24);
        IndustryBean industryBean_25 = new IndustryBean("美容");
        industries.add(industryBean_25);
        IndustryBean industryBean_26 = new IndustryBean("媒体");
        industries.add(industryBean_26);
        IndustryBean industryBean_27 = new IndustryBean("出版");
        industries.add(industryBean_27);
        IndustryBean industryBean_28 = new IndustryBean("木材");
        industries.add(industryBean_28);
        IndustryBean industryBean_29 = new IndustryBean("造纸");
        industries.add(industryBean_29);
        IndustryBean industryBean_30 = new IndustryBean("零售");
        industries.add(industryBean_30);
        IndustryBean industryBean_31 = new IndustryBean("批发");
        industries.add(industryBean_31);
        IndustryBean industryBean_32 = new IndustryBean("旅游业");
        industries.add(industryBean_32);
        IndustryBean industryBean_33 = new IndustryBean("司法");
        industries.add(industryBean_33);
        IndustryBean industryBean_34 = new IndustryBean("律师");
        industries.add(industryBean_34);
        IndustryBean industryBean_35 = new IndustryBean("餐饮");
        industries.add(industryBean_35);
        IndustryBean industryBean_36 = new IndustryBean("司机");
        industries.add(industryBean_36);
        IndustryBean industryBean_37 = new IndustryBean("体育运动");
        industries.add(industryBean_37);
        IndustryBean industryBean_38 = new IndustryBean("学术研究");
        industries.add(industryBean_38);
        IndustryBean industryBean_39 = new IndustryBean("演员");
        industries.add(industryBean_39);
        IndustryBean industryBean_40 = new IndustryBean("医疗服务");
        industries.add(industryBean_40);
        IndustryBean industryBean_41 = new IndustryBean("艺术");
        industries.add(industryBean_41);
        IndustryBean industryBean_42 = new IndustryBean("设计");
        industries.add(industryBean_42);
        IndustryBean industryBean_43 = new IndustryBean("银行");
        industries.add(industryBean_43);
        IndustryBean industryBean_44 = new IndustryBean("因特网");
        industries.add(industryBean_44);
        IndustryBean industryBean_45 = new IndustryBean("音乐舞蹈");
        industries.add(industryBean_45);
        IndustryBean industryBean_46 = new IndustryBean("邮政快递");
        industries.add(industryBean_46);
        IndustryBean industryBean_47 = new IndustryBean("运输业");
        industries.add(industryBean_47);
        IndustryBean industryBean_48 = new IndustryBean("政府机关");
        industries.add(industryBean_48);
        IndustryBean industryBean_49 = new IndustryBean("机械制造");
        industries.add(industryBean_49);
        IndustryBean industryBean_50 = new IndustryBean("咨询");
        industries.add(industryBean_50);
        IndustryBean industryBean_51 = new IndustryBean("其他");
        industries.add(industryBean_51);
    }

    /**
     * The adapter is built over the same industries list.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndustryAdapter(context, industries);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Calls while the popup is already showing are ignored, so the window is not dimmed or
     * positioned twice.
     */
    public void show(){
        if(!isShowing()){
            showPopup();
        }
    }

    /**
     * Window settings are reapplied on each show, because dismissal leaves the popup object
     * reusable.
     */
    private void showPopup(){
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input and the back key closes it.
        setFocusable(true);
        // Taps outside do not close it; only the buttons or the back key do.
        setOutsideTouchable(false);
        // 0xffffff has alpha 0, so this background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Dims the Activity to half opacity; the dismiss listener sets it back to 1.0.
        setWindowAlpha((Activity) context,0.5f);
        // With BOTTOM gravity, the y offset of 10 px lifts the popup above the bottom edge.
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,10);
    }

    /**
     * 透明度
     */
    public void setWindowAlpha(Activity context,float alpha){
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Both buttons only dismiss; the dismiss listener then restores the window alpha.
        switch (view.getId()){
            case R.id.cancel_industry: //取消
                dismiss();
                break;
            case R.id.sure_industry: //确定
                dismiss();
                break;
        }
    }
}
