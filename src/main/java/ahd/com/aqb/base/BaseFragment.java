/*
 * Base class for the app's fragments. onCreate opens the shared "myTime" preferences and
 * deserializes the logged-in user from aqb/user.txt through the same class filter as BaseActivity.
 * onCreateView asks the subclass's createView for the view, binds it with ButterKnife and tries
 * lazyLoad. lazyLoad calls the subclass's loadData at most once per created view, and only when
 * the view exists and the fragment has been reported visible through setUserVisibleHint or
 * onHiddenChanged.
 */
package ahd.com.aqb.base;

import ahd.com.aqb.models.LoginUser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public abstract class BaseFragment extends Fragment {

    private static final String LOG_TAG = "BaseFragment";

    /**
     * Set back to true by each onCreateView so a rebuilt view loads again; lazyLoad clears it just
     * before loadData.
     */
    private boolean needsLoad = true;
    protected Bundle viewBundle;
    public LayoutInflater layoutInflater;
    protected ViewGroup container;
    protected String title;
    /**
     * Starts false and is changed only by setUserVisibleHint and onHiddenChanged, so loadData
     * waits until one of them reports the fragment visible.
     */
    private boolean visibleToUser;
    private boolean viewCreated;
    private long lastClickTime = 0;
    /**
     * Taken from getContext() in onCreate, while the fragment is attached; the field keeps that
     * value afterwards.
     */
    public Context context;
    public LoginUser loginUser;
    Unbinder unbinder;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor getPreferencesEditor() {
        return preferencesEditor;
    }

    public void setPreferencesEditor(SharedPreferences.Editor preferencesEditor) {
        this.preferencesEditor = preferencesEditor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        preferences = context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        loadLoginUser();
    }

    /**
     * Reads the serialized login user from the app's storage folder.
     */
    private void loadLoginUser() {
        try {
            ObjectInputStream ois;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ois = openLoginUserStream(new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/user.txt"));
            } else {
                ois = openLoginUserStream(new File(Environment.getExternalStorageDirectory() + "/aqb/user.txt"));
            }
            // Closing the object stream closes its file too, whether the read succeeds or not.
            try (ObjectInputStream in = ois) {
                loginUser = (LoginUser) in.readObject();
            }
            Log.e(LOG_TAG, "loginUser account:" + loginUser.getAccount() + "   id:" + loginUser.getId());
        } catch (IOException e) {
            Log.e(LOG_TAG, "IOException:" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, "ClassNotFoundException:" + e.getMessage());
        }
    }

    /**
     * Same filter as BaseActivity's: array brackets and the L...; wrapper are stripped. Only
     * primitive arrays, LoginUser, and names starting with LoginUser's name plus "$", java.lang.
     * or java.util. resolve.
     */
    private static ObjectInputStream openLoginUserStream(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                boolean isArray = name.startsWith("[");
                while (name.startsWith("[")) {
                    name = name.substring(1);
                }
                if (isArray && name.startsWith("L") && name.endsWith(";")) {
                    name = name.substring(1, name.length() - 1);
                }
                String userClass = LoginUser.class.getName();
                boolean allowed = (isArray && name.length() == 1)
                        || name.equals(userClass)
                        || name.startsWith(userClass + "$")
                        || name.startsWith("java.lang.")
                        || name.startsWith("java.util.");
                if (!allowed) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in login user data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        this.viewBundle = savedInstanceState;
        // Reset before the new view exists. The lazyLoad after binding then loads for this view if
        // the fragment is already visible, for example when setUserVisibleHint(true) came before
        // the view was created.
        needsLoad = true;
        View view = createView(inflater, container, savedInstanceState);
        viewCreated = true;
        // Binds the subclass's annotated fields to views inside the new view; the Unbinder is kept
        // for onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView along with the view.
        unbinder.unbind();
    }

    /**
     * 加载视图的类需要复写此方法
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can come before the view exists. lazyLoad then returns early, and the call
        // at the end of onCreateView loads instead.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reached through FragmentTransaction show() and hide().
        if (!hidden) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    /**
     * A subclass overriding this must call super, or visibility changes never start lazyLoad.
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * All three conditions must hold. For example, with the view created, the fragment visible and
     * needsLoad true, loadData runs once; later visibility changes return here early until a new
     * onCreateView resets needsLoad.
     */
    protected void lazyLoad() {
        if (!viewCreated || !visibleToUser || !needsLoad) {
            return;
        }

        needsLoad = false;
        loadData();
    }

    /**
     * 需加载数据的类需要复写此方法
     */
    protected abstract void loadData();

    protected void onInvisible() {
    }

    public void showToast(String msg) {
        // A detached fragment has no context, so the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public String getTitle() {
        // Returns "" for both a null and an empty title.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same 1000 ms throttle as BaseActivity.isClickAllowed, counted per fragment; a refused click
     * leaves lastClickTime unchanged.
     */
    public boolean isClickAllowed() {
        long deltaTime = System.currentTimeMillis() - lastClickTime;
        if (deltaTime <= 1000) {
            return false;
        } else {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
    }
}
