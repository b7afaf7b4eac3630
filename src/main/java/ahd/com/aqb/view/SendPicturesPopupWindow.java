/*
 * Shows a bottom-anchored popup offering camera, gallery or cancel, and starts the chosen picture
 * source through the given Activity's startActivityForResult. The constructor inflates the layout
 * and wires the click and dismiss listeners. show() sizes and displays the window and dims the
 * host window to half opacity; the dismiss listener sets it back to full. Results return to that
 * Activity under request code 20 for the camera, which writes its image to mPhotoFile, and 10 for
 * the gallery.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

public class SendPicturesPopupWindow extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "SendPicturesPopupWindow";

    private TextView mCameraView;
    private TextView mGalleryView;
    private TextView mCancelView;

    public View mRootView;
    private Activity mActivity;

    /**
     * Target file for a camera capture, set only by openCamera, so it stays null until the camera
     * option has been chosen.
     */
    public File mPhotoFile ;

    /**
     * Cast to Activity when dimming and restoring, so the constructor's context must be an
     * Activity or show and dismiss throw ClassCastException.
     */
    Context context;

    public SendPicturesPopupWindow(Context mContext, Activity activity) {
        super(mContext);
        this.mActivity = activity;
        this.context = mContext;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own layout params are not applied;
        // showPopup sets the width and height instead.
        mRootView = inflater.inflate(R.layout.send_pic_pop, null);
        initViews();
    }

    public void show() {
        // While the popup is visible, a second call skips reconfiguring and dimming the window
        // again.
        if (!isShowing()) {
            showPopup();
        }

    }

    /**
     * 初始化子视图
     */
    private void initViews() {
        mCameraView = mRootView.findViewById(R.id.camera);
        mCameraView.setOnClickListener(this);

        mGalleryView = mRootView.findViewById(R.id.gallery);
        mGalleryView.setOnClickListener(this);

        mCancelView = mRootView.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(this);

        // Runs however the popup closes, whether by an option, cancel or the back key, so the
        // dimming from showPopup is always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha((Activity)context, 1.f);
            }
        });
    }

    /**
     * 弹出视图
     */
    private void showPopup() {
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);

        setBackgroundDrawable(new ColorDrawable(0xffffff));

        // Dims the host window before showing; only the dismiss listener sets it back to 1.
        setWindowAlpha((Activity)context, 0.5f);
        // Anchored at the bottom, centred horizontally; with bottom gravity the y offset of 10
        // lifts the popup 10 pixels above the bottom edge.
        showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10);

    }

    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1, and is never cleared
        // here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {

        // Both picture options dismiss after starting their activity, so the dismiss listener
        // restores the alpha; unmatched ids do nothing.
        switch (v.getId()) {
            case R.id.camera:
                openCamera();
                dismiss();
                break;
            case R.id.gallery:
                openGallery();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void openGallery(){
        Intent getAlbum = new Intent();
        getAlbum.setAction(Intent.ACTION_GET_CONTENT);
        // Replaces the action set on the line before, so the intent goes out as ACTION_PICK for
        // any image type.
        getAlbum.setAction(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        getAlbum.putExtra("return-data", true);
        // Request code 10 identifies a gallery result in the Activity's onActivityResult.
        mActivity.startActivityForResult(getAlbum, 10);
    }

    private void openCamera(){
        mPhotoFile = new File(Environment.getExternalStorageDirectory(), "user.jpg");
        Log.e(TAG, "拍照图片:" + mPhotoFile.getPath()  + mPhotoFile.getName());
        // Removing an earlier capture at the same path means a file is there afterwards only if
        // the camera writes a new one.
        if (mPhotoFile.exists()) {
            mPhotoFile.delete();
        }

        //启动相机程序
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file URI instead of returning it in the result
        // intent; request code 20 identifies that result.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        mActivity.startActivityForResult(getImageByCamera, 20);
    }

}
