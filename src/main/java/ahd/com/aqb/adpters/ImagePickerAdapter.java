/*
 * Shows the chosen images in a RecyclerView and, while fewer than maxCount are chosen, an extra
 * add tile at the end. setImages copies the given list, appends an empty ImageItem as the add
 * tile's placeholder and records this in showAddButton; getSelectedImages removes that placeholder
 * again. Each holder stores either its item's position or -1 for the add tile, and passes that
 * value to the OnRecyclerViewItemClickListener on a tap. Thumbnails are drawn by ImagePicker's
 * configured image loader.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter{

    private List<ImageItem> images;
    private LayoutInflater inflater;
    private Context context;
    private int maxCount;//最大张数
    private OnRecyclerViewItemClickListener itemClickListener;//点击监听事件
    private boolean showAddButton;//true图片小于最大值，显示添加图片轴按钮

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //更新显示的图片集合
    public void setImages(List<ImageItem> images) {
        // The list is copied, so the placeholder added below never ends up in the caller's list.
        // With maxCount 9, for example, 3 images give 4 items with the add tile last, while 9
        // images give 9 items and no tile.
        this.images = new ArrayList<>(images);
        if(getItemCount()<maxCount) {
            this.images.add(new ImageItem());
            showAddButton = true;
        }else{
            showAddButton = false;
        }
        notifyDataSetChanged();
    }

    //获取显示的图片集合
    public List<ImageItem> getSelectedImages() {
        if (showAddButton){
            // With the tile shown, this returns a copy of every item except the trailing
            // placeholder; without it, the internal list itself is returned, not a copy.
            return new ArrayList<>(images.subList(0,images.size()-1));
        }else{
            return images;
        }
    }
    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxSize) {
        this.context = context;
        // maxCount is assigned before setImages runs, because setImages compares the item count
        // against it.
        this.maxCount = maxSize;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view,int position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectedPicViewHolder)holder).bind (position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivThumb;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = images.get(position);
            //显示图片,最后一项，显示添加按钮
            if (showAddButton && position == getItemCount()-1){
                ivThumb.setImageResource(R.drawable.selector_image_add);
                this.position = -1;
            }else{
                // The context is cast to Activity, so this adapter must be built with an Activity
                // context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity)context,item.path,ivThumb,0,0);
                this.position = position;
            }
        }
        @Override
        public void onClick(View view) {
            if (itemClickListener!= null){
                itemClickListener.onItemClick(view,position);
            }
        }
    }
}
