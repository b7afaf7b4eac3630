/*
 * Shows an ad's filter words as a plain list inside the dialog that the ad SDK's abstract dislike
 * dialog drives, and hands the tapped word to a listener. getLayoutId and getTTDislikeListViewIds
 * tell the base class which layout to inflate and which list it holds. getLayoutParams sizes the
 * dialog full width and content height.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own "not interested" dialog for an express ad: lists the ad's filter words; a tap
 * reports the word and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Used by both the adapter's names and the click handler; a list position indexes both because
     * the names are built from it in order.
     */
    private final List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty word list gives an empty list with nothing to tap.
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = findViewById(R.id.dislike_list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closing; with no listener set, a tap only closes it.
                dismiss();
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(words.get(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.dislike_list};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
