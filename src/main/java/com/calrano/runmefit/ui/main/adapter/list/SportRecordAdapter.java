/*
 * Backs an expandable list of sport records. Each group is a title string, and its children are
 * the SportInfo entries at the same index of a parallel list of lists. The list view reads counts
 * and items through the getters, then calls getGroupView and getChildView to build or reuse row
 * views. Each row keeps its looked-up widgets in a holder stored as the view's tag. Both lists are
 * kept by reference, so a caller that changes them must then call notifyDataSetChanged for the
 * list to redraw.
 */
package com.calrano.runmefit.ui.main.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.utils.DateUtils;

import java.util.List;

/**
 * 运动记录界面的listview的适配器
 */


public class SportRecordAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to inflate row layouts and to read string resources while binding.
     */
    private Context mContext;
    /**
     * 一级标题集合
     */
    private List<String> titles;
    /**
     * 二级标题集合
     */
    private List<List<SportInfo>> subs;

    /**
     * titles and subs are expected to have the same size, because getChildrenCount and
     * getChildView index subs by group position. A title with no matching inner list throws
     * IndexOutOfBoundsException.
     */
    public SportRecordAdapter(Context context, List<String> titles, List<List<SportInfo>> subs) {
        this.mContext = context;
        this.titles = titles;
        this.subs = subs;
    }

    @Override
    public void notifyDataSetChanged() {

        // Adds nothing over the base class; callers invoke it after changing the shared lists.
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return subs.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return subs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group: the first child
        // of every group has id 0. That is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        //获得组项视图，这里要注意使用Holder进行优化
        GroupViewHolder groupViewHolder = null;
        // A new view is inflated only when the list has none to recycle. The holder stored as its
        // tag lets reused views skip findViewById.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            //从xml文件中创建视图
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_sport_record_viewgroup, parent, false);
            //获取组项布局中控件
            groupViewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_expand_img);
            groupViewHolder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //展开与关闭的箭头变换
        if (isExpanded) {
            // The arrow is set on every bind, because a reused view may come from a group that was
            // in the other state.
            groupViewHolder.imageView.setImageResource(R.drawable.list_open);
        } else {
            groupViewHolder.imageView.setImageResource(R.drawable.list_close);
        }
        groupViewHolder.tvTitle.setText(titles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        //获得子项视图
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_sport_record_sub, parent, false);
            holder = new ChildViewHolder();
            holder.tvCalory = (TextView) convertView
                    .findViewById(R.id.tv_calory);
            holder.tv_sport_time = (TextView) convertView
                    .findViewById(R.id.tv_sport_time);
            holder.tv_heart = (TextView) convertView
                    .findViewById(R.id.tv_heart);
            holder.tv_date = (TextView) convertView
                    .findViewById(R.id.tv_date);
            holder.iv_type = (ImageView) convertView
                    .findViewById(R.id.iv_type);
            holder.iv_comform = (ImageView) convertView
                    .findViewById(R.id.iv_comform);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Concatenating with "" produces a String, so setText shows the number rather than
        // treating an int as a resource id.
        holder.tvCalory.setText(subs.get(groupPosition).get(childPosition).getCalory() + "");

        holder.tv_sport_time.setText(DateUtils.FormatMiss(subs.get(groupPosition).get(childPosition).getSport_miss()));

        // Month and day are shown unpadded, e.g. month 3 and day 7 give "3/7".
        holder.tv_date.setText(subs.get(groupPosition).get(childPosition).getMonth() + "/" + subs.get(groupPosition).get(childPosition).getDay());
        // A heart rate of 0 counts as no reading and shows "-- " before the unit text. Otherwise
        // the value is followed directly by the unit, e.g. 72 gives "72" plus the unit string.
        if (subs.get(groupPosition).get(childPosition).getHeart_rate() == 0) {
            holder.tv_heart.setText("-- " + mContext.getResources().getString(R.string.unit_ci));
        } else {
            holder.tv_heart.setText(subs.get(groupPosition).get(childPosition).getHeart_rate() + mContext.getResources().getString(R.string.unit_ci));
        }
        // Types 0, 1 and 2 pick the run, walk and riding drawables. Any other value sets no image,
        // so a reused view keeps its earlier icon.
        if (subs.get(groupPosition).get(childPosition).getSport_type() == 0){
            holder.iv_type.setImageResource(R.drawable.sport_type_run_d);
        }else if (subs.get(groupPosition).get(childPosition).getSport_type() == 1){
            holder.iv_type.setImageResource(R.drawable.sport_type_walk_d);
        }else if (subs.get(groupPosition).get(childPosition).getSport_type() == 2){
            holder.iv_type.setImageResource(R.drawable.sport_type_riding_d);
        }
        // Data type 0 picks the phone drawable; every other value picks the band drawable.
        if (subs.get(groupPosition).get(childPosition).getData_type() == 0){
            holder.iv_comform.setImageResource(R.drawable.img_sport_record_item_phone);
        }else {
            holder.iv_comform.setImageResource(R.drawable.img_sport_record_item_band);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the arrow and title views of a group row.
     */
    static class GroupViewHolder {
        ImageView imageView;
        TextView tvTitle;
    }

    /**
     * Caches the child row widgets so that each bind only sets data.
     */
    static class ChildViewHolder {
        TextView tvCalory;
        TextView tv_sport_time;
        TextView tv_heart;
        TextView tv_date;
        ImageView iv_type;
        ImageView iv_comform;
    }
}
