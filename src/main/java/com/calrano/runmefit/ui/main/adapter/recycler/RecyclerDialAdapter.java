/*
 * Shows watch dials from DialInfo objects, one row each, with a preview image loaded through
 * GlideUtils, an optional name label and a TextProgressBar set to the dial's state. Device types 1
 * and 2 use different rounded-image loaders and placeholders, and type 2 also toggles an extra
 * image block for one id. setShowOnlyCount can cap the list to its first N items, and taps on the
 * progress bar go to the listener given to the constructor.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.glide.GlideUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.DialInfo;
import com.calrano.runmefit.views.TextProgressBar;

import java.util.List;

public class RecyclerDialAdapter extends RecyclerView.Adapter<RecyclerDialAdapter.DialHolder> {
    private Context context;
    private List<DialInfo> dialInfos;
    private OnDialItemClickListener onDialItemClickListener;
    /**
     * When true, getItemCount caps the list at mCount. It starts false, so all dials show until a
     * setter turns the cap on.
     */
    private boolean mIsShowOnlyCount;
    private int mCount = 3;

    public RecyclerDialAdapter(Context context, List<DialInfo> dialInfos, OnDialItemClickListener onDialItemClickListener) {
        this.context = context;
        this.dialInfos = dialInfos;
        this.onDialItemClickListener = onDialItemClickListener;
    }

    /**
     * Turns the cap on or off with N fixed at 3, which also resets mCount to 3 if a different
     * count was set before.
     */
    public void setShowOnlyThree(boolean mIsShowOnlyThree) {
        setShowOnlyCount(mIsShowOnlyThree, 3);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new count takes effect at once.
     */
    public void setShowOnlyCount(boolean mIsShowOnlyCount, int count) {
        this.mIsShowOnlyCount = mIsShowOnlyCount;
        this.mCount = count;
        notifyDataSetChanged();
    }

    @Override
    public DialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_dial, parent, false));
    }

    @Override
    public void onBindViewHolder(DialHolder holder, int position) {
        // Restores the background saved when the holder was built, because dial id 3 of device
        // type 1 replaces it with black. Without this, a recycled holder would keep the black
        // behind other dials.
        holder.img_dial.setBackground(holder.defaultBackground);
        if (dialInfos.get(position).getDeviceType() == 1) {
            if (dialInfos.get(position).getId() == 3) {
                holder.img_dial.setBackgroundResource(R.color.black);
            }
            GlideUtils.loadRoundImage280(context, holder.img_dial, dialInfos.get(position).getImgPath(), R.drawable.bg_black_radius_10);
        } else if (dialInfos.get(position).getDeviceType() == 2) {
            // ll_img is only toggled for device type 2; other types keep whatever visibility the
            // row had from its previous bind. Device types other than 1 and 2 load no image at
            // all.
            if (dialInfos.get(position).getId() == 99) {
                holder.ll_img.setVisibility(View.VISIBLE);
            } else {
                holder.ll_img.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundImage240(context, holder.img_dial, dialInfos.get(position).getImgPath(), R.drawable.bg_black_radius_10_240);
        }
        // A null name hides the label, while an empty string still shows it.
        if (dialInfos.get(position).getName() != null) {
            holder.tv_dial_name.setText(dialInfos.get(position).getName());
            holder.tv_dial_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_dial_name.setVisibility(View.GONE);
        }
        holder.textProgress.setStateType(dialInfos.get(position).getState());
        // With no listener the tap is ignored. The position passed is the one captured at bind
        // time.
        holder.textProgress.setOnClickListener(view -> {
            if (onDialItemClickListener != null) {
                onDialItemClickListener.onItemClick((TextProgressBar)view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The cap only trims: with 5 dials and a cap of 3 this returns 3, and with 2 dials it
        // returns 2.
        if (mIsShowOnlyCount && dialInfos.size() > mCount) {
            return mCount;
        }
        return dialInfos.size();

    }

    class DialHolder extends RecyclerView.ViewHolder {
        ImageView img_dial;
        TextView tv_dial_name;
        TextProgressBar textProgress;
        LinearLayout ll_img;
        Drawable defaultBackground;

        public DialHolder(View view) {
            super(view);
            img_dial = view.findViewById(R.id.img_dial);
            // Saved before any bind changes it, so onBindViewHolder can put back the layout's own
            // background.
            defaultBackground = img_dial.getBackground();
            tv_dial_name = view.findViewById(R.id.tv_dial_name);
            textProgress = view.findViewById(R.id.textProgress);
            ll_img = view.findViewById(R.id.ll_img);
        }
    }

    public interface OnDialItemClickListener {
        void onItemClick(TextProgressBar view, int position);
    }
}
