/*
 * Shows a screen of three card-tier pages under one of two skins and keeps the choices in static
 * fields of Const that other code can read. onCreate builds the pager, wires the back and rules
 * buttons, highlights the skin already stored in Const.skinType, and marks the screen as opened. A
 * tab change writes Const.cardType as the tab position plus one. Tapping a skin label does several
 * things: it stores the new skin, resets cardType to 1, notifies the last attached fragment that
 * implements OnClickActivityListener, and rebuilds the pager.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.fragments.NewsTabFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SkinShowActivity extends BaseActivity {

    private static final String TAG = "SkinShowActivity";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView prizeBack;
    private TextView prizeRules;
    /**
     * Set in onAttachFragment and stays null until a fragment implementing the interface attaches,
     * so callers check it first.
     */
    private OnClickActivityListener listener;
    @BindView(R.id.skin_1)
    TextView skin1;
    @BindView(R.id.skin_2)
    TextView skin2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_show);
        ButterKnife.bind(this);
        viewPager = findView(R.id.viewPager_skin);
        tabLayout = findViewById(R.id.tab);
        // Passing 1 also moves the pager to the last page (see setupTabs).
        setupTabs(1);
        prizeBack = findViewById(R.id.prize_back);
        prizeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        prizeRules = findViewById(R.id.prize_rules);
        prizeRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickAllowed()) {
                    // Category 13 and this title reach PlayExplainActivity as intent extras
                    // through openPlayExplain.
                    openPlayExplain(13, "奖励规则");
                }
            }
        });
        // Card type starts at 3, matching the last tab that setupTabs(1) selects; the tab listener
        // is attached only after that selection.
        Const.cardType = 3;
        // Only skins 1 and 2 get a highlight; any other value leaves both labels in their layout
        // color.
        if (Const.skinType == 1) {
            skin1.setTextColor(getResources().getColor(R.color.p_c4));
        } else if (Const.skinType == 2) {
            skin2.setTextColor(getResources().getColor(R.color.p_c4));
        }
        Const.skinShowOpened = true;
    }

    /**
     * Builds a new adapter and tab binding on every call, at creation and after each skin change.
     * An isClick of 1 jumps to the last page, and any other value leaves the selection to the new
     * adapter.
     */
    private void setupTabs(int isClick) {
        String[] tabs = new String[]{"铜卡","银卡", "金卡"}; // 会作为每个tab的标题
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // Keeping all three pages alive means switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(tabs.length);
        tabLayout.setupWithViewPager(viewPager);
        if (isClick == 1) {
            // Index 3 is past the last of the three pages, so ViewPager clamps it to index 2, the
            // third tab.
            viewPager.setCurrentItem(3);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int currentItem = tab.getPosition();
                Log.e(TAG, "position:" + currentItem);
                // Maps positions 0, 1 and 2 to card types 1, 2 and 3; for example, picking the
                // second tab sets cardType to 2.
                Const.cardType = currentItem + 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void openPlayExplain(int cate, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate", cate);
        bundle.putString("title", title);
        Intent intent = new Intent(this, PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reached through the generated SkinShowActivity_ViewBinding, which routes clicks on both
     * labels here.
     */
    @OnClick({R.id.skin_1, R.id.skin_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skin_1:
                // Each branch stores its skin, restarts at card type 1, swaps the highlight color
                // between the two labels and tells the listener. It then rebuilds the pages with
                // setupTabs(2) so no page jump happens.
                Const.skinType = 1;
                Const.cardType = 1;
                skin1.setTextColor(getResources().getColor(R.color.p_c4));
                skin2.setTextColor(getResources().getColor(R.color.gray_99));
                if (listener != null) {
                    listener.onSkinChanged();
                }
                setupTabs(2);
                break;

            case R.id.skin_2:
                Const.skinType = 2;
                Const.cardType = 1;
                skin1.setTextColor(getResources().getColor(R.color.gray_99));
                skin2.setTextColor(getResources().getColor(R.color.p_c4));
                if (listener != null) {
                    listener.onSkinChanged();
                }
                setupTabs(2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            // A fragment that does not implement the interface throws ClassCastException here,
            // which is swallowed, so listener keeps its previous value; the last implementing
            // fragment to attach wins.
            this.listener = (OnClickActivityListener) fragment;
        } catch (Exception e) {
            // fragment does not implement the listener
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        statusBarHelper.setFlag(true);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    public interface OnClickActivityListener {
        void onSkinChanged();
    }

    /**
     * Each page is a NewsTabFragment built from its index, and the page count and titles come from
     * the array passed in.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public MyPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return NewsTabFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


}
