/*
 * Shows the invitation record list. onCreate binds the views and reads the invitation data from
 * the static Const.invitationBean. It then either fills the RecyclerView through
 * InvitationRecordAdapter or hides the scroll view when the record list is null or empty. The back
 * image finishes the activity when BaseActivity's isClickAllowed returns true.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.adpters.InvitationRecordAdapter;
import ahd.com.aqb.base.BaseActivity;
import ad.slot.constants.Const;
import ahd.com.aqb.models.InvivationBean;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InvitationRecordActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate. The adapter is built with it.
     */
    private Context context;
    private static String TAG = "InvitationRecordActivity";
    @BindView(R.id.liveness_sweep_back)
    ImageView livenessSweepBack;
    @BindView(R.id.warm_remind)
    TextView warmRemind;
    @BindView(R.id.invited_re)
    RecyclerView invitedRe;
    @BindView(R.id.invitation_scrll)
    ScrollView invitationScrll;
    InvivationBean invitationData;
    private InvitationRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e (TAG, "onCreate");
        setContentView(R.layout.activity_invitation_record);
        ButterKnife.bind(this);
        context = this;
        setFullScreen(true);
        // The data comes from a static holder, not from the intent. The opening screen must set
        // Const.invitationBean, with a result, beforehand, because getResult() is used below
        // without a null check.
        invitationData = Const.invitationBean;
        Log.e (TAG, invitationData.getResult ().getData () + "");
        // Example: a list of three records builds the adapter. A null or empty list instead hides
        // invitationScrll, and the adapter is never created.
        if (invitationData.getResult ().getData () != null && invitationData.getResult ().getData ().size () > 0) {
            initRecyclerView ();
        } else {
            invitationScrll.setVisibility (View.GONE);
        }

    }

    private void initRecyclerView() {
        // The adapter is built with the context saved in onCreate and the list object held by
        // invitationData.
        adapter = new InvitationRecordAdapter (context, invitationData.getResult ().getData ());
        invitedRe.setLayoutManager (new LinearLayoutManager (this));
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter its own
        // size, so it can skip re-measuring itself when items change.
        invitedRe.setHasFixedSize (true);
        invitedRe.setAdapter (adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e (TAG, "onResume");
    }

    @OnClick(R.id.liveness_sweep_back)
    public void onClick() {
        // finish runs only when isClickAllowed returns true; otherwise the click is ignored.
        if (isClickAllowed()) {
            finish();
        }

    }

    /**
     * Together with the next override, this gives the status bar a white color resource and makes
     * it transparent.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }
}
