/*
 * Fetches customer-service contact details from the server and shows them as a tappable list that
 * opens WeChat, QQ, a QQ group join page or the phone dialer. onCreate sets the layout and
 * toolbar, then calls loadContactInfo. When the reply has code 1, loadContactInfo stores the
 * values in fields and only then calls initContacts and initRecyclerView, so the list is never
 * built before the values exist. Every row tap passes through isClickAllowed before anything
 * opens.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.adpters.CustomAdapter;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.deserialize.CustomerService;
import ahd.com.aqb.models.MineBean;
import ahd.com.aqb.utils.PackageUtils;
import ahd.com.aqb.view.DialPopupWindow;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ContactCustomerServiceActivity extends BaseActivity {
    private static final String TAG = "ContactCustomerActivity";
    private RecyclerView recyclerView;
    /**
     * These contact values stay null until loadContactInfo succeeds. Rows are created only after
     * all of them are assigned.
     */
    String wechat;//微信
    String qq;//qq
    String mobile;//手机
    String qqGroupNum;//qq群聊
    /**
     * Group key used by openQqChat to build the join link, while qqGroupNum is what goes into the
     * list row.
     */
    String qqGroupKey;
    DialPopupWindow dialPopupWindow;//拨打电话布局
    /**
     * Rows backing the adapter, appended by initContacts in the order the click switch expects.
     */
    private List<MineBean> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupToolbar(findViewById(R.id.toolbar), true, getToolbarTitle());
        recyclerView = findViewById(R.id.custom_resycler);
        loadContactInfo();
    }

    /**
     * Protected, so a subclass can supply another title or layout and still reuse onCreate.
     */
    protected String getToolbarTitle() {
        return getResources().getString(R.string.contact_customer_service);
    }

    protected int getLayoutId() {
        return R.layout.activity_contact_customer_service;
    }

    /**
     * Appends four rows in fixed order: WeChat at 0, QQ at 1, QQ group at 2 and phone at 3.
     * onItemClick switches on these positions, so any reordering here must be mirrored there.
     */
    final void initContacts() {
        MineBean wechat_contact = new MineBean(getString(R.string.wechat), R.drawable.custom_wechat, wechat);
        contacts.add(wechat_contact);


        MineBean qq_contact = new MineBean(getString(R.string.qq), R.drawable.custom_qq, qq);
        contacts.add(qq_contact);

        MineBean qq_group = new MineBean(getString(R.string.qq_group), R.drawable.qq_group, qqGroupNum);
        contacts.add(qq_group);

        MineBean mobile_contact = new MineBean(getString(R.string.custom_phone), R.drawable.custom_phone, mobile);
        contacts.add(mobile_contact);
    }

    final void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider uses the layout manager's vertical orientation, so lines are drawn between
        // stacked rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        CustomAdapter adapter = new CustomAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        // Positions map to the rows from initContacts. Any position outside 0 to 3 falls through
        // the switch with no action.
        adapter.setListener(new CustomAdapter.CustomListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://微信
                        if (isClickAllowed()) {
                            openWechat();
                        }
                        break;
                    case 1://qq
                        if (isClickAllowed()) {
                            // The QQ package is checked before starting the custom-scheme intent,
                            // since that URI needs an installed app to handle it. For example, qq
                            // "12345" gives a URI ending in uin=12345&version=1.
                            if (PackageUtils.isPackageInstalled(ContactCustomerServiceActivity.this, "com.tencent.mobileqq")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
                                startActivity(intent);
                            } else {
                                showToast("您还没有安装QQ哦");
                            }
                        }
                        break;
                    case 2://qq群聊
                        if (isClickAllowed()) {
                            if (PackageUtils.isPackageInstalled(ContactCustomerServiceActivity.this, "com.tencent.mobileqq")) {
                                openQqChat(qqGroupKey);
                            } else {
                                showToast("您还没有安装QQ哦");
                            }
                        }
                        break;
                    case 3://手机
                        if (isClickAllowed()) {
                            // A fresh popup is created on each tap, and the number is written into
                            // its text view after show().
                            dialPopupWindow = new DialPopupWindow(ContactCustomerServiceActivity.this);
                            dialPopupWindow.show();
                            dialPopupWindow.phoneText.setText(mobile);
                            //确定
                            dialPopupWindow.dialButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialPopupWindow.dismiss();
                                    Intent intent = new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:" + mobile));
                                    startActivity(intent);
                                }
                            });
                            // Sets the window alpha back to 1.0 on any dismissal, including the
                            // one done by the dial button.
                            dialPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    dialPopupWindow.setWindowAlpha(ContactCustomerServiceActivity.this, 1.0f);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }


    //联系客服
    private void loadContactInfo() {
        // The request is tagged with this activity so OkGo can cancel it by tag. Only a reply with
        // code 1 fills the fields and builds the list; any other code shows a failure toast and
        // leaves the list empty.
        OkGo.<String>get("https://www.app.example/customer")
                .params("os", "android")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 联系客服data:" + data);
                        CustomerService customerService = new Gson().fromJson(data, CustomerService.class);
                        if (customerService.getCode() == 1) {
                            wechat = customerService.getResult().getWechat();
                            qq = customerService.getResult().getQq();
                            mobile = customerService.getResult().getMobile();
                            // qq_group is a nested object that supplies both the join key and the
                            // displayed number.
                            qqGroupKey = customerService.getResult().getQq_group().getKey();
                            qqGroupNum = customerService.getResult().getQq_group().getNum();
                            initContacts();
                            initRecyclerView();
                        } else {
                            showToast("联系客服失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors are only logged, so the list stays empty and no toast
                        // appears.
                        Log.e(TAG, response.code() + "联系客服请求失败:" + response.body());
                    }
                });
    }

    /**
     * 打开QQ申请加入由 key 指定的群
     */
    public void openQqChat(String key) {
        Intent intent = new Intent();
        // The key is appended as-is to the end of the fixed link. The installed-app check is done
        // by the caller, not here.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        startActivity(intent);
    }

    /**
     * 打开微信
     */
    final void openWechat() {
        // Starts WeChat's launcher activity by explicit component. If the app is missing,
        // startActivity throws ActivityNotFoundException, which is turned into a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能",
                    Toast.LENGTH_SHORT).show();
        }
    }


}
