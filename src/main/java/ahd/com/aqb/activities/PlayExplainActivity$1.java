package ahd.com.aqb.activities;

import ahd.com.aqb.deserialize.TxtContent;
import ahd.com.aqb.deserialize.TxtHelp;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Shows the progress bar while the request runs, parses the help JSON and loads the image URL it
 * contains.
 */
class PlayExplainActivity$1 extends StringCallback {
  final PlayExplainActivity this$0;

  PlayExplainActivity$1(PlayExplainActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onSuccess(Response<String> response) {
    String data=response.body().toString();
    Log.e("PlayExplainActivity", " 获取文档data:"+data);
    Gson gson=new Gson();
    TxtHelp help=gson.fromJson(data,TxtHelp.class);

    // Only code 1 with a non-null result goes on. Any other response is dropped without a message.
    if (help.getCode()==1){
      if (help.getResult()!=null){
        // texts must be at least two characters long, or the substring below throws.
        String contentS=help.getResult().getTexts();
        // strip the first and last character before parsing
        String content=contentS.substring(1,contentS.length()-1);
        
        TxtContent s=gson.fromJson(content,TxtContent.class);
        String imgUrl=s.getImg();
        
        // Glide refuses to start a load for a destroyed activity, so a late response is skipped.
        if (!this.this$0.isDestroyed()){
          Glide.with(this.this$0)
              .load(imgUrl)
              .asBitmap()
              .into(new PlayExplainActivity$1$1(this));
        }
        
      }
    }
  }

  @Override
  public void onStart(Request<String, ? extends Request> request) {
    this.this$0.rulesProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFinish() {
    // onFinish runs after both success and error, so the progress bar is always hidden.
    this.this$0.rulesProgress.setVisibility(View.GONE);
  }

  @Override
  public void onError(Response<String> response) {
    super.onError(response);
    Log.e("PlayExplainActivity", response.code()+"获取文档请求失败:"+response.body());
  }
}
