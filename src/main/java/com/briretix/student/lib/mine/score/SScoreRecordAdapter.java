/*
 * Backs the score record list. It holds records in mValue, which the fragment replaces with
 * setData for page 0 or extends with appendData for later pages. Each row shows the record's
 * source text, a signed score and a date. Rows are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.ScoreRecordEntityUtil;
import com.briretix.student.lib.model.ScoreRecordEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SScoreRecordAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before any data arrives. setData keeps the caller's list
     * itself, so appendData later adds to that same list.
     */
    List<ScoreRecordEntity> mValue = new ArrayList<>();

    Context mContext;

    public SScoreRecordAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ScoreRecordEntity> data) {
        mValue = data;
        notifyDataSetChanged();
    }

    public void appendData(List<ScoreRecordEntity> data) {
        if (data == null)
            return;
        mValue.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mValue.size();
    }

    @Override
    public Object getItem(int position) {
        return mValue == null ? null : mValue.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_score_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mValue == null || position >= mValue.size()) {
            return null;
        }
        ScoreRecordEntity scoreRecord = mValue.get(position);

        String source = ScoreRecordEntityUtil.INSTANCE.getScoreSource(mContext, scoreRecord);
        holder.itemTopicTV.setText(source);
        if (source.equals(mContext.getString(R.string.watch_course))) {
            int score = scoreRecord.getScore();
            // Positive scores get an explicit plus sign: 5 shows "+5". Zero and negative scores
            // print as they are: 0 shows "0", -3 shows "-3".
            if (score > 0){
                holder.itemScoreChangedTV.setText("+" + score);
            }else {
                holder.itemScoreChangedTV.setText(String.valueOf(score));
            }
        } else {
            int score = scoreRecord.getScore();
            if (score > 0){
                holder.itemScoreChangedTV.setText("+" + score);
            }else {
                holder.itemScoreChangedTV.setText(String.valueOf(score));
            }
        }
        // getTime is passed to Date as milliseconds since the epoch and formatted in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = sdf.format(new Date(scoreRecord.getTime()));
        holder.itemTimeTV.setText(timeStr);
        return convertView;
    }


    /**
     * Looks up the three text views once for each inflated row.
     */
    public class ViewHolder {
        public TextView itemTopicTV;
        public TextView itemScoreChangedTV;
        public TextView itemTimeTV;

        public ViewHolder(View view) {
            itemTopicTV = view.findViewById(R.id.itemTopic);
            itemScoreChangedTV = view.findViewById(R.id.itemScoreChanged);
            itemTimeTV = view.findViewById(R.id.itemTime);
        }
    }
}
