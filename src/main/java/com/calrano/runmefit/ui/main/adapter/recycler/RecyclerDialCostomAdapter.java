/*
 * Shows custom dial images from a list of paths, followed by an add tile while there are fewer
 * than six images. A tap on an image reports a select and a long press reports a delete; a tap on
 * the add tile reports an add. All three go to the listener passed to the constructor, which is
 * called without a null check.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.glide.GlideUtils;
import com.calrano.runmefit.R;

import java.util.List;

public class RecyclerDialCostomAdapter extends RecyclerView.Adapter<RecyclerDialCostomAdapter.DialCustomHolder> {
    private Context context;
    private List<String> imgPaths;
    private OnDialCustomItemClickListener onDialCustomItemClickListener;

    public RecyclerDialCostomAdapter(Context context, List<String> imgPaths, OnDialCustomItemClickListener onDialCustomItemClickListener) {
        this.context = context;
        this.imgPaths = imgPaths;
        this.onDialCustomItemClickListener = onDialCustomItemClickListener;
    }

    @Override
    public DialCustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialCustomHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_dial_custom, parent, false));
    }

    @Override
    public void onBindViewHolder(DialCustomHolder holder, int position) {
        // Positions inside the list are images, and the one position past the end is the add tile,
        // present only below six images. A null list gives the add tile alone.
        if (imgPaths != null && position < imgPaths.size()) {
            GlideUtils.loadImage(context, holder.img_dial, imgPaths.get(position), R.drawable.img_mine_head_default);
            holder.img_dial.setOnClickListener((v) -> onDialCustomItemClickListener.onSelectImage(position));
            holder. img_dial.setOnLongClickListener((v) -> {
                onDialCustomItemClickListener.onDeleteImage(position);
                return true;
            });
        } else {
            holder.img_dial.setImageResource(R.drawable.img_dial_custom_add);
            // Clears any long-press delete left on a holder recycled from an image row, so holding
            // the add tile never reports a delete.
            holder.img_dial. setOnLongClickListener(null);
            holder.img_dial.setOnClickListener((v) -> onDialCustomItemClickListener.onAddImage());
        }
    }

    @Override
    public int getItemCount() {
        // The count is the images plus one add tile until that passes six: 3 paths give 4, 5 give
        // 6, 6 give 6 with no add tile, and 8 give 8. A null list leaves size at 1, so the size >
        // 6 branch only runs with a non-null list.
        int size = 1;
        if (imgPaths != null) {
            size += imgPaths.size();
        }
        if (size > 6) {
            return imgPaths.size();
        } else {
            return size;
        }

    }

    class DialCustomHolder extends RecyclerView.ViewHolder{
        ImageView img_dial;

        public DialCustomHolder(View view) {
            super(view);
            img_dial = view.findViewById(R.id.img_dial);
        }
    }

    public interface OnDialCustomItemClickListener {
        /**
         * 添加一个图片按钮
         * */
        void onAddImage();
        /**
         * Gets the index, in the path list, of the tapped image.
         */
        void onSelectImage(int position);

        /**
         * Gets the index, in the path list, of the long-pressed image; the long press is always
         * reported as consumed.
         */
        void onDeleteImage(int position);
    }
}
