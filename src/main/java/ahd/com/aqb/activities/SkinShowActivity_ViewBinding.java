/*
 * Connects SkinShowActivity's two skin labels to its fields and its onClick method, and undoes
 * that on unbind. The constructor looks up each required view under the given root and casts it to
 * TextView. It stores the view on the activity and installs a debouncing click listener that
 * forwards to target.onClick. unbind clears those fields and listeners and can succeed only once.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkinShowActivity_ViewBinding implements Unbinder {
    private SkinShowActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's fields are cleared.
     */
    private View skin1View;
    private View skin2View;

    @UiThread
    public SkinShowActivity_ViewBinding(SkinShowActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkinShowActivity_ViewBinding(final SkinShowActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.skin_1, "field 'skin1' and method 'onClick'");
        target.skin1 = Utils.castView(view, R.id.skin_1, "field 'skin1'", TextView.class);
        skin1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_2, "field 'skin2' and method 'onClick'");
        target.skin2 = Utils.castView(view, R.id.skin_2, "field 'skin2'", TextView.class);
        skin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SkinShowActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skin1 = null;
        target.skin2 = null;

        skin1View.setOnClickListener(null);
        skin1View = null;
        skin2View.setOnClickListener(null);
        skin2View = null;
    }
}
