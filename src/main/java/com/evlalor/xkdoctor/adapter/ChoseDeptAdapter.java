/*
 * Lists departments grouped by the first letter of each row's getsA, for a RecyclerView with a
 * pinned letter header. A section is the upper-cased first character as an int, or -1 when getsA
 * is null or empty. getPositionForSection finds a section's first row by a linear scan.
 * initSortLettersList caches the start of every group, and getPinnedHeaderState compares a
 * position with those starts to pick hidden, shown or pushed up. The grouping assumes that rows
 * sharing a letter sit next to each other.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.DeptModel;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.recyclerView.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室--adapter
 */

public class ChoseDeptAdapter extends RecyclerView.Adapter<ChoseDeptAdapter.ViewHolder> implements PinnedHeaderRecyclerView.PinnedHeaderAdapter {

    private Context mContext;
    private List<DeptModel> list;
    private itemListener onClickListener;

    /**
     * Start position of each letter group in ascending order, built by initSortLettersList and
     * read by getPinnedHeaderState.
     */
    private List<Integer> sortLettersList;

    /**
     * When it is not -1, getPinnedHeaderState returns 0 for exactly this position.
     */
    private int mLocationPosition = -1;


    public ChoseDeptAdapter(Context context,List<DeptModel> list,itemListener onClickListener){

        this.mContext=context;
        this.list=list;
        this.onClickListener=onClickListener;
        initSortLettersList();
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    /**
     * 创建
     * param parent
     * param viewType
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chose_dept_item,parent,false));
    }

    /**
     * 绑定
     * param holder
     * param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeptModel item = list.get(position);
        if (item!=null){
            initView(holder,item,position);
        }
    }

    private void initView(ViewHolder holder, DeptModel item, int position) {

        holder.tvName.setText(StringUtils.processNullStr(item.getDeptName()));
        // Example with getsA values A, A, B: position 1 has section 'A', whose first row is 0, so
        // its header is hidden. Position 2 is the first B row and shows its header.
        int section = getSectionForPosition(position);
        //分组的第一项显示字母头
        if (section != -1 && position == getPositionForSection(section)) {
            holder.tvHeader.setVisibility(View.VISIBLE);
            // Shows the whole getsA string, not only its first letter.
            holder.tvHeader.setText(item.getsA()+"");
        } else {
            //隐藏
            holder.tvHeader.setVisibility(View.GONE);
        }

        // The divider is hidden only under the last row. It is set in both branches because
        // holders are recycled.
        if (list.size()==(position+1)){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public interface itemListener{

        void onItemClick(DeptModel item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvHeader;
        View line;
        public ViewHolder(View itemView) {
            super(itemView);
            // Reads getAdapterPosition at click time, so the reported row is its current position
            // even if items moved after binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null){
                        onClickListener.onItemClick(list.get(getAdapterPosition()),getAdapterPosition());
                    }
                }
            });
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            line = itemView.findViewById(R.id.line_item);
        }
    }


    // 更新列表
    public void updateListView(List<DeptModel> list) {
        this.list = list;
        // The group starts must be rebuilt before notifying, because getPinnedHeaderState reads
        // sortLettersList.
        initSortLettersList();
        notifyDataSetChanged();
    }

    //初始化 分组lettersList
    private void initSortLettersList() {
        if (list==null)return;
        if (sortLettersList == null) {
            sortLettersList = new ArrayList<>();
        } else {
            sortLettersList.clear();
        }

        // Walks back from the last row. At each row with a letter, it jumps i to that letter's
        // first row and inserts that row at the front, so the list ends ascending. Example: A, A,
        // B, B, B, C starts at i=5 and adds 5, i=4 jumps to 2, and i=1 jumps to 0, giving [0, 2,
        // 5]. Rows without a letter are stepped over one at a time.
        int ii = 0;
        for (int i = (list.size() - 1); i >= 0; i--) {
            ii = getSectionForPosition(i);
            if (ii != -1) {
                i = getPositionForSection(ii);
                sortLettersList.add(0, i);
            }
        }
    }


    /**
     * Example: a getsA starting with b upper-cases to 'B' and returns 66, while null or "" returns
     * -1.
     */
    public int getSectionForPosition(int position) {
        //直接返回来的 charAt(0)，是一个要強制轉換的 char 型变量
        return (list.get(position).getsA() == null || list.get(
                position).getsA().equals("")) ? -1
                : list.get(position).getsA().toUpperCase().charAt(0);

    }

    public int getPositionForSection(int section) {

        for (int i = 0; i < getItemCount(); i++) {
            // Uses getSectionForPosition, so a row with a null or empty getsA gives -1 and is
            // skipped.
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }


    // 0：隐藏  1：显示  2：被顶起
    @Override
    public int getPinnedHeaderState(int position) {
        // Example with starts [0, 2, 5]: position 1 sits just before start 2 and returns 2 (pushed
        // up). Position 3 meets start 5, is not 4, and returns 1. Position 6 is past every start
        // and returns 1, as does any position when there are no starts.
        int realPosition = position;
        if (realPosition < 0
                || (mLocationPosition != -1 && mLocationPosition == realPosition)) {
            return 0;
        }

        mLocationPosition = -1;

        for (int i = 0; i < sortLettersList.size(); i++) {

            if (realPosition < sortLettersList.get(i)) {
                if (realPosition == (sortLettersList.get(i) - 1)) {
                    return 2;
                }
                return 1;

            }

        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

        int realPosition = position;
        if (realPosition < 0)
            return;
        TextView headerTextView = (TextView) header
                .findViewById(R.id.head_title);
        DeptModel item = list.get(realPosition);

        // A null row leaves the header text unchanged.
        if (item!=null){
            headerTextView.setText(""+item.getsA());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a row only while the list stays unchanged.
        return position;
    }

}
