/*
 * The send button checks the text, then sendFeedback picks the endpoint by whether pictureFile is
 * set and posts uid, content and contact. The picture button opens SendPicturesPopupWindow. Its
 * gallery or camera result comes back in onActivityResult, which sets pictureFile (copying a
 * gallery Uri into the cache first) and previews it in feedbackUp. pictureFile is the only state
 * shared between picking and sending, and the last pick wins.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;
import ad.slot.constants.Constants;
import ahd.com.aqb.models.BaseBean;
import ahd.com.aqb.view.SendPicturesPopupWindow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The feedback form: the text, which must not be empty, a contact and an optional picture from the
 * camera or the gallery. With a picture the form goes to feedbackUpload as multipart, without one
 * to feedback. The screen closes once the server accepts it.
 */
public class FeedbackActivity extends BaseActivity {
    private static final String TAG = "FeedbackActivity";
    /**
     * These four are bound by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.feedback)
    EditText feedback_et;
    @BindView(R.id.feedback_contact_you)
    EditText feedback_contact_you;
    @BindView(R.id.feedback_up)
    ImageView feedbackUp;
    @BindView(R.id.feedback_sure)
    Button feedbackSure;
    SendPicturesPopupWindow picturesPopup;//拍照或相册
    File pictureFile;//选中的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar(findViewById(R.id.toolbar), true, getString(R.string.feedback_title));
        picturesPopup = new SendPicturesPopupWindow(this, this);
    }

    @OnClick({R.id.feedback_up, R.id.feedback_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_up:
                picturesPopup.show();
                break;
            case R.id.feedback_sure:
                // Trimmed first, so text made only of spaces counts as empty and nothing is sent.
                String content = feedback_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                }
                sendFeedback(content, feedback_contact_you.getText().toString().trim());
                break;
        }
    }

    /**
     * Request codes come from SendPicturesPopupWindow: 10 the gallery, 20 the camera, which wrote
     * its picture to the popup's mPhotoFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or camera shot leaves pictureFile and the preview as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The gallery returns a content Uri rather than a file, so its bytes are copied into the
        // cache to get a File for the multipart upload.
        if (requestCode == 10 && data != null && data.getData() != null) {
            pictureFile = copyPicture(data.getData());
        } else if (requestCode == 20) {
            pictureFile = picturesPopup.mPhotoFile;
        }
        // A failed copy sets pictureFile to null, so the form goes without a picture even if one
        // was picked before.
        if (pictureFile != null) {
            Glide.with(this).load(pictureFile).into(feedbackUp);
        }
    }

    //相册图片复制到缓存目录，以便上传
    private File copyPicture(Uri uri) {
        // The name is fixed, so each gallery pick overwrites the previous copy.
        File file = new File(getCacheDir(), "feedback.jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes
            // exactly the n bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (IOException e) {
            Log.e(TAG, "读取图片失败:" + e.getMessage());
            return null;
        }
    }

    private void sendFeedback(String content, String contact) {
        // A text-only form goes to FEEDBACK as plain form fields; with a picture it goes to
        // FEEDBACK_UPLOAD as multipart.
        PostRequest<String> request = OkGo.<String>post(pictureFile == null ? Constants.FEEDBACK : Constants.FEEDBACK_UPLOAD);
        if (pictureFile != null) {
            request.isMultipart(true).params("img", pictureFile);
        }
        // Tagged with the activity so its requests can be cancelled together by tag. loginUser
        // must be set, because its id is read without a check.
        request.tag(this)
                .params("uid", loginUser.getId())
                .params("content", content)
                .params("contact", contact)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "意见反馈:" + response.body());
                        BaseBean baseBean = new Gson().fromJson(response.body(), BaseBean.class);
                        showToast(baseBean.getMsg());
                        // Code 1 closes the form; any other code keeps it filled so the user can
                        // send again.
                        if (baseBean.getCode() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络请求失败，请稍后重试");
                    }
                });
    }
}
