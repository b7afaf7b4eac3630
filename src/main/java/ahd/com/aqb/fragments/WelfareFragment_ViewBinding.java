/*
 * Binds WelfareFragment's view fields to the views with matching ids in a given root view and
 * routes clicks on five of them to the fragment's onClick. The constructor does every lookup,
 * failing through Utils when a required id is missing or has the wrong type, and keeps each
 * clicked view so unbind can remove its listener. unbind is the single release path: it nulls the
 * fragment's fields, detaches the listeners and may run only once per binding.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelfareFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind finds null and throws.
     */
    private WelfareFragment target;

    /**
     * Views that received click listeners, kept only so unbind can clear them.
     */
    private View livenessShareView;
    private View livenessGoView;
    private View sweepstakeGoView;
    private View invitationGoView;
    private View taskGoView;

    /**
     * source is the root view returned to onCreateView; each id looked up here must be present in
     * it.
     */
    @UiThread
    public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
        this.target = target;

        target.livenessBack = Utils.findRequiredViewAsType(source, R.id.liveness_back, "field 'livenessBack'", ImageView.class);
        target.livenessName = Utils.findRequiredViewAsType(source, R.id.liveness_name, "field 'livenessName'", TextView.class);
        target.livenessRules = Utils.findRequiredViewAsType(source, R.id.liveness_rules, "field 'livenessRules'", TextView.class);
        target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
        target.livenessValue = Utils.findRequiredViewAsType(source, R.id.liveness_value, "field 'livenessValue'", TextView.class);
        View view;
        // Clickable views are found untyped first because the same view feeds both the cast field
        // and the listener; the description names field and method for the error message.
        view = Utils.findRequiredView(source, R.id.liveness_share, "field 'livenessShare' and method 'onClick'");
        target.livenessShare = Utils.castView(view, R.id.liveness_share, "field 'livenessShare'", ImageView.class);
        livenessShareView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, adding to the fragment's own
        // isClickAllowed check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.livenessFromDebris = Utils.findRequiredViewAsType(source, R.id.liveness_from_debris, "field 'livenessFromDebris'", TextView.class);
        target.livenessFromShare = Utils.findRequiredViewAsType(source, R.id.liveness_from_share, "field 'livenessFromShare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liveness_go, "field 'livenessGo' and method 'onClick'");
        target.livenessGo = Utils.castView(view, R.id.liveness_go, "field 'livenessGo'", ImageView.class);
        livenessGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sweepstake_go, "field 'sweepstakeGo' and method 'onClick'");
        target.sweepstakeGo = Utils.castView(view, R.id.sweepstake_go, "field 'sweepstakeGo'", ImageView.class);
        sweepstakeGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invitation_go, "field 'invitationGo' and method 'onClick'");
        target.invitationGo = Utils.castView(view, R.id.invitation_go, "field 'invitationGo'", ImageView.class);
        invitationGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_go, "field 'task_go' and method 'onClick'");
        target.task_go = Utils.castView(view, R.id.task_go, "field 'task_go'", ImageView.class);
        taskGoView = view;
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
        WelfareFragment target = this.target;
        // Checked before anything else, so a second call fails without touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livenessBack = null;
        target.livenessName = null;
        target.livenessRules = null;
        target.livenessR1 = null;
        target.livenessValue = null;
        target.livenessShare = null;
        target.livenessFromDebris = null;
        target.livenessFromShare = null;
        target.livenessGo = null;
        target.sweepstakeGo = null;
        target.invitationGo = null;
        target.task_go = null;

        // Removing the listeners drops their references to target, so the views no longer reach
        // the fragment after unbind.
        livenessShareView.setOnClickListener(null);
        livenessShareView = null;
        livenessGoView.setOnClickListener(null);
        livenessGoView = null;
        sweepstakeGoView.setOnClickListener(null);
        sweepstakeGoView = null;
        invitationGoView.setOnClickListener(null);
        invitationGoView = null;
        taskGoView.setOnClickListener(null);
        taskGoView = null;
    }
}
