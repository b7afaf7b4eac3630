/*
 * Bottom popup that lists a fixed set of industry names in a vertical RecyclerView, with cancel
 * and confirm buttons that both close it. Construction inflates the layout, binds the views, fills
 * industries and then attaches an IndustryAdapter built over that list. Showing dims the host
 * Activity window to half alpha, and the dismiss listener sets it back to full. The Context must
 * be an Activity, since the dimming code casts it to one.
 */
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

public class IndustryPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    public View contentView;
    private RecyclerView recyclerView;
    public List<IndustryBean> industries = new ArrayList<>();
    public IndustryAdapter adapter;
    private TextView cancelButton;
    private TextView sureButton;



    public IndustryPopupWindow(final Context context){
        super(context);
        this.context = context;
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.industry_pop,null);
        // Order matters: initViews needs contentView, and initRecycler needs both recyclerView
        // from initViews and the filled list from initData, so the adapter is created after every
        // entry has been added.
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
        // One listener, this popup, serves both buttons; onClick tells them apart by view id.
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    private void initData() {

        // The labels are fixed here; the list is a public field, so other code can read or change
        // it after construction.
        industries.add(new IndustryBean("保险业"));
        industries.add(new IndustryBean("采矿"));
        industries.add(new IndustryBean("能源"));
        industries.add(new IndustryBean("餐饮"));
        industries.add(new IndustryBean("宾馆"));
        industries.add(new IndustryBean("电讯业"));
        industries.add(new IndustryBean("房地产"));
        industries.add(new IndustryBean("服务业"));
        industries.add(new IndustryBean("服装业"));
        industries.add(new IndustryBean("公益组织"));
        industries.add(new IndustryBean("广告业"));
        industries.add(new IndustryBean("航空航天"));
        industries.add(new IndustryBean("化学"));
        industries.add(new IndustryBean("健康"));
        industries.add(new IndustryBean("保健"));
        industries.add(new IndustryBean("建筑业"));
        industries.add(new IndustryBean("教育"));
        industries.add(new IndustryBean("培训"));
        industries.add(new IndustryBean("计算机"));
        industries.add(new IndustryBean("金属冶炼"));
        industries.add(new IndustryBean("警察"));
        industries.add(new IndustryBean("消防"));
        industries.add(new IndustryBean("军人"));
        industries.add(new IndustryBean("会计"));
        industries.add(new IndustryBean("美容"));
        industries.add(new IndustryBean("媒体"));
        industries.add(new IndustryBean("出版"));
        industries.add(new IndustryBean("木材"));
        industries.add(new IndustryBean("造纸"));
        industries.add(new IndustryBean("零售"));
        industries.add(new IndustryBean("批发"));
        industries.add(new IndustryBean("旅游业"));
        industries.add(new IndustryBean("司法"));
        industries.add(new IndustryBean("律师"));
        industries.add(new IndustryBean("餐饮"));
        industries.add(new IndustryBean("司机"));
        industries.add(new IndustryBean("体育运动"));
        industries.add(new IndustryBean("学术研究"));
        industries.add(new IndustryBean("演员"));
        industries.add(new IndustryBean("医疗服务"));
        industries.add(new IndustryBean("艺术"));
        industries.add(new IndustryBean("设计"));
        industries.add(new IndustryBean("银行"));
        industries.add(new IndustryBean("因特网"));
        industries.add(new IndustryBean("音乐舞蹈"));
        industries.add(new IndustryBean("邮政快递"));
        industries.add(new IndustryBean("运输业"));
        industries.add(new IndustryBean("政府机关"));
        industries.add(new IndustryBean("机械制造"));
        industries.add(new IndustryBean("咨询"));
        industries.add(new IndustryBean("其他"));
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndustryAdapter(context, industries);
        recyclerView.setAdapter(adapter);
    }

    public void show(){
        // Skips the call when already showing, so the alpha is not lowered again and
        // showAtLocation is not repeated.
        if(!isShowing()){
            showPopup();
        }
    }

    private void showPopup(){
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as the back key; with outside touch turned
        // off, taps outside its window are not passed to it.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        setWindowAlpha((Activity) context,0.5f);
        // With Gravity.BOTTOM the y offset of 10 lifts the popup 10 pixels above the bottom edge,
        // centred across the width.
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,10);
    }

    /**
     * 透明度
     */
    public void setWindowAlpha(Activity context,float alpha){
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // This sets the alpha of the whole Activity window, not of the popup: 0.5 when shown and
        // 1.0 on dismiss.
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Either button leads to dismiss, which fires the OnDismissListener that restores the
            // window alpha.
            case R.id.cancel_industry: //取消
                dismiss();
                break;
            case R.id.sure_industry: //确定
                dismiss();
                break;
        }
    }
}
