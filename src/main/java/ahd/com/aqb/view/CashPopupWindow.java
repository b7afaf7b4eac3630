/*
 * Shows a full-width popup holding a RecyclerView in the middle of the screen and dims the host
 * Activity window to half alpha while it is up. Dismissing it restores full alpha and clears the
 * dim flag. The Context passed in must be an Activity, because showing and dismissing both cast it
 * to one.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CashPopupWindow extends PopupWindow {

    private Context context;
    public View contentView;
    public RecyclerView recyclerView;



    public CashPopupWindow(Context context){
        super(context);
        this.context = context;
        // Inflated once, with no parent, so the same view is reused on every show; callers reach
        // recyclerView through the public field to fill it.
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cash_pop,null);
        recyclerView = contentView.findViewById(R.id.cash_recycler);
    }

    public void show(){
        // Skips showPopup while the popup is already up, so the window is not dimmed and shown a
        // second time.
        if(!isShowing()){
            showPopup();
        }
    }

    private void showPopup(){
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        setWindowAlpha((Activity) context,0.5f);
        // The decor view only supplies the window to attach to; Gravity.CENTER with zero offsets
        // places the popup in the middle.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the dimming of showPopup.
        setWindowAlpha((Activity) context, 1f);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 透明度
     */
    public void setWindowAlpha(Activity context,float alpha){
        // Changes the alpha of the whole Activity window, not the popup; dismiss sets it back.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // 0.5 while shown and 1 after dismiss.
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }
}
