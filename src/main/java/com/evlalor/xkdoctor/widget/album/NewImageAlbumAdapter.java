/*
 * Binds ImageAlbum entries to grid tiles showing the album's count, name and a cover image, with
 * the selection mark hidden. A tap reports the album and its adapter position to the listener;
 * AlbumActivity uses that to open the album.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewImageAlbumAdapter extends RecyclerView.Adapter<NewImageAlbumAdapter.CustomHolder> {

    private List<ImageAlbum> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    public NewImageAlbumAdapter(Context mContext, List<ImageAlbum> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    public void setDataList(List<ImageAlbum> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image_bucket, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        // Final so the click listener captures the album bound to this row.
        final ImageAlbum albumItemData = mDataList.get(position);

        // Shows the album's stored count field, not the size of imageList. Locale.ENGLISH keeps
        // the digits ASCII whatever the device locale, so 12 shows as "12".
        holder.count.setText(String.format(Locale.ENGLISH, "%d", albumItemData.count));
        holder.name.setText(albumItemData.bucketName);
        holder.selected.setVisibility(View.GONE);
        // 显示图片
        ArrayList<PictureModel> bitList = albumItemData.imageList;
        // A null or empty picture list clears the cover, so a recycled holder does not keep a
        // previous album's image.
        if (bitList != null && bitList.size() > 0) {
            // 显示相册列表中的最后一张图片
            int count = bitList.size() - 1;
            bitList.get(count).getThumbnailPath();
            String imagePath = bitList.get(count).getPath();
            Glide.with(mContext).load(imagePath).apply( GlideConfig.getDefautOptions()).into(holder.img_cover);
        } else {
            holder.img_cover.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(albumItemData, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }


    public class CustomHolder extends RecyclerView.ViewHolder {

        private ImageView img_cover;
        private ImageView selected;
        private TextView name;
        private TextView count;

        CustomHolder(View itemView) {
            super(itemView);

            img_cover = (ImageView) itemView.findViewById(R.id.image);
            selected = (ImageView) itemView.findViewById(R.id.isselected);
            name = (TextView) itemView.findViewById(R.id.name);
            count = (TextView) itemView.findViewById(R.id.count);
        }
    }

    /**
     * Receives the bound album and the position it had when bound.
     */
    public interface ItemClickInterface {
        void onItemClick(ImageAlbum albumItemData, int position);
    }
}
