/*
 * Shows a list dialog at the bottom of the screen: items appear as rows whose backgrounds depend
 * on their position, a tapped row goes to SelectDialogListener, and the dialog then dismisses.
 * onCreate inflates the layout and sizes the window to full width at the bottom. It then builds
 * the list, the cancel button and the optional title in initViews. Text colours default to the
 * blue colour resource unless setColors has been called, which the adapter checks each time it
 * binds a row.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private List<String> items;
    private Activity activity;
    private SelectDialogListener listener;
    /**
     * May be null; only the cancel button calls it, before the dialog dismisses.
     */
    SelectDialogCancelListener cancelListener;
    /**
     * Set by setColors; while false, getView resets both text colours to the default on every
     * bind.
     */
    private boolean colorsSet = false;
    private int topTextColor;
    private int otherTextColor;
    private String title;
    private TextView titleView;
    private Button cancelButton;


    public interface SelectDialogListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public interface SelectDialogCancelListener {
        public void onCancel(View view);
    }

    /**
     * Unlike the other constructors, this one keeps the dialog open when the user touches outside
     * it.
     */
    public SelectDialog(Activity context, int theme,
                        SelectDialogListener selectDialogListener, SelectDialogCancelListener cancelListener,
                        List<String> items) {
        super(context, theme);
        this.activity = context;
        this.listener = selectDialogListener;
        this.cancelListener = cancelListener;
        this.items = items;
        this.setCanceledOnTouchOutside(false);
    }

    public SelectDialog(Activity context, int theme,
                        SelectDialogListener selectDialogListener, SelectDialogCancelListener cancelListener,
                        List<String> items, String title) {
        super(context, theme);
        this.activity = context;
        this.listener = selectDialogListener;
        this.cancelListener = cancelListener;
        this.items = items;
        this.title = title;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Without a cancel listener the cancel button only dismisses, and without a title the title
     * view is hidden.
     */
    public SelectDialog(Activity context, int theme,
                        SelectDialogListener selectDialogListener, List<String> items) {
        super(context, theme);
        this.activity = context;
        this.listener = selectDialogListener;
        this.items = items;

        this.setCanceledOnTouchOutside(true);
    }

    public SelectDialog(Activity context, int theme,
                        SelectDialogListener selectDialogListener, List<String> items, String title) {
        super(context, theme);
        this.activity = context;
        this.listener = selectDialogListener;
        this.items = items;
        this.title = title;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(
                R.layout.view_dialog_select, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();


        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;

        // Offsets the window by the full display height to move it toward the bottom of the
        // screen.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();


        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {
        DialogAdapter adapter = new DialogAdapter(items);
        ListView list = findViewById(R.id.dialog_list);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);


        cancelButton = findViewById(R.id.mBtn_Cancel);
        titleView = findViewById(R.id.mTv_Title);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The optional callback runs first, then the dialog closes either way.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
            }
        });

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the title row.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id) {
        // Reports the tapped row with its position and id, then closes the dialog; every
        // constructor takes this listener.
        listener.onItemSelected(parent, view, position, id);
        dismiss();
    }

    /**
     * Binds each string to a row and reuses inflated rows through the Viewholder stored as their
     * tag.
     */
    private class DialogAdapter extends BaseAdapter {
        private List<String> items;
        private Viewholder holder;
        private LayoutInflater inflater;

        public DialogAdapter(List<String> items) {
            this.items = items;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A new row is inflated only when no recycled view is offered; otherwise the recycled
            // view's tag returns the holder created here.
            if (convertView == null) {
                this.holder = new Viewholder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);
                holder.label = (TextView) convertView
                        .findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                this.holder = (Viewholder) convertView.getTag();
            }

            holder.label.setText(items.get(position));

            //如果没有设置color则设置默认
            if (!colorsSet) {
                // Until setColors is called, both colours are reset to the blue resource on every
                // bind.
                topTextColor = activity.getResources().getColor(R.color.blue);
                otherTextColor = activity.getResources().getColor(R.color.blue);
            }

            // Backgrounds follow the row's place: a single item uses the standalone shape. With
            // three items, row 0 gets the top shape, row 2 the bottom shape and row 1 the centre
            // shape. The first or only row uses topTextColor, and the other rows use
            // otherTextColor.
            if (1 == items.size()) {
                holder.label.setTextColor(topTextColor);
                holder.label.setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                holder.label.setTextColor(topTextColor);
                holder.label.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == (items.size() - 1)) {
                holder.label.setTextColor(otherTextColor);
                holder.label.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                holder.label.setTextColor(otherTextColor);
                holder.label.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
            }

            return convertView;
        }
    }

    /**
     * Caches the row's label so that rebinding skips findViewById.
     */
    public static class Viewholder {
        public TextView label;
    }


    /**
     * 用于设置 dialog 中的字体颜色
     *
     * @param topTextColor
     * @param otherTextColor
     */
    public void setColors(int topTextColor, int otherTextColor) {
        // Applies to rows bound after this call, because getView reads the colours each time.
        this.topTextColor = topTextColor;
        this.otherTextColor = otherTextColor;
        colorsSet = true;
    }
}
