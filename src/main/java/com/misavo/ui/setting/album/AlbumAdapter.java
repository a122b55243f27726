/*
 * Feeds a sticky-header grid of saved album files, where each cell shows a thumbnail and cells are
 * grouped under headers by the day their file was last modified. The constructor and addData
 * append a footer entry with no file, so the last position is drawn as a "load finished" footer
 * instead of a cell. getHeaderId and getHeaderView share the headerIds list, which turns each
 * distinct day string into a numeric header id. Edit-mode selection lives in selectMap, keyed by
 * adapter position. Confirming the delete dialog removes the file from disk and from the list,
 * then refreshes the grid.
 */
package com.misavo.ui.setting.album;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misavo.R;
import com.misavo.common.AlbumFile;
import com.misavo.common.FileType;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.views.stickygrid.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    /**
     * Backing list that the adapter itself changes: the footer is appended to it, and checkDelete
     * and the delete dialog remove entries from it.
     */
    private List<AlbumFile> fileList;
    private LayoutInflater mInflater;
    /**
     * Distinct header keys in first-seen order, where a key's index is its header id. It is not
     * cleared in addData, so ids keep counting up across reloads.
     */
    List<String> headerIds = new ArrayList<>();
    SimpleDateFormat yyyyMMddHHmmssFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Maps a position to its checked flag, and a missing key reads as unchecked. Keys are
     * positions rather than files, so they apply to whatever entry currently sits at that index.
     */
    Map<Integer, Boolean> selectMap = new HashMap<>();
    Context context;
    /**
     * Chooses only the wording of the delete prompt, and stays PIC until setFileType is called.
     */
    int fileType = FileType.PIC;
    boolean isEditMode = false;

    AlbumAdapter(Context context, List<AlbumFile> fileList) {
        this.fileList = fileList;

        // Footer entry with a null file, and every method treats index size()-1 as this footer.
        // The caller's own list gains this entry.
        fileList.add(new AlbumFile(null, "foot"));
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addData(List<AlbumFile> fileList) {
        this.fileList = fileList;
        // The new list gets its own footer appended, just as the constructor does.
        fileList.add(new AlbumFile(null, "foot"));
        notifyDataSetChanged();
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public long getHeaderId(int position) {
        // The footer position is keyed by the footer entry's device name, which puts it in a group
        // apart from the file days.
        if (position == fileList.size() - 1) {
            String s = fileList.get(position).getDeviceName();
            if (!headerIds.contains(s))
                headerIds.add(s);
            return headerIds.indexOf(s);
        }
        File file = fileList.get(position).getFile();
        if (file != null) {
            long timestamp = file.lastModified();
            String sMonth = context.getResources().getString(R.string.Month);
            String sDay = context.getResources().getString(R.string.Day);

            // Groups by the file's last-modified day. For example, files modified on day A, day A
            // and day B get ids 0, 0 and 1.
            String day = DateUtils.stampToDate(timestamp, "yyyy-MM-dd");
            if (!headerIds.contains(day))
                headerIds.add(day);
            return headerIds.indexOf(day);

        }
        // Id returned for a non-footer entry whose file is null.
        return -1;

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.album_header_item, parent, false);
            headerViewHolder = new HeaderViewHolder();
            headerViewHolder.tv_header = convertView.findViewById(R.id.tv_header);
            headerViewHolder.tv_footer = convertView.findViewById(R.id.tv_footer);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }


        // Header views are recycled, so both views have their visibility set on every call. The
        // footer shows only the load-finished text.
        if (position == fileList.size() - 1) {
            headerViewHolder.tv_footer.setText(context.getText(R.string.load_finish));
            headerViewHolder.tv_footer.setVisibility(View.VISIBLE);
            headerViewHolder.tv_header.setVisibility(View.GONE);

            return convertView;
        }
        headerViewHolder.tv_header.setVisibility(View.VISIBLE);
        headerViewHolder.tv_footer.setVisibility(View.GONE);
        // Expects every non-footer entry to have a file. The header text is the full day string,
        // the same key that getHeaderId groups by.
        long timestamp = fileList.get(position).getFile().lastModified();
        String sMonth = context.getResources().getString(R.string.Month);
        String sDay = context.getResources().getString(R.string.Day);
        String month = DateUtils.stampToDate(timestamp, "MM");
        String day = DateUtils.stampToDate(timestamp, "dd");
        String week = DateUtils.stampToDate(timestamp, "yyyy-MM-dd");
        headerViewHolder.tv_header.setText(week);

        return convertView;
    }

    @Override
    public int getCount() {

        return fileList.size();
    }

    @Override
    public AlbumFile getItem(int i) {
        // An out-of-range index returns null instead of throwing.
        if (i >= 0 && i < fileList.size()) {
            return fileList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift when entries are removed.
        return i;
    }

    public void checkDelete() {
        // Drops entries whose file is gone from disk, and i-- re-checks the index the next entry
        // shifts into. The footer has no file and is kept. This method does not call
        // notifyDataSetChanged.
        for (int i = 0; i < fileList.size(); i++) {
            AlbumFile albumFile = fileList.get(i);
            if (albumFile.getFile() != null && !albumFile.getFile().exists()) {
                fileList.remove(i);
                i--;
            }
        }

    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.album_item, viewGroup, false);
            holder = new ViewHolder();
            holder.iv_photo = v.findViewById(R.id.iv_photo);
            holder.tv_delete = v.findViewById(R.id.tv_delete);
            holder.iv_select = v.findViewById(R.id.iv_select);
            holder.rl_main = v.findViewById(R.id.rl_main);
            holder.tv_time = v.findViewById(R.id.tv_time);
            holder.iv_play = v.findViewById(R.id.iv_play);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if (position == fileList.size() - 1) {
            // The footer cell hides its content and leaves an empty slot.
            holder.rl_main.setVisibility(View.GONE);
            return v;
        }
        holder.rl_main.setVisibility(View.VISIBLE);
        // Cleared first because a recycled view may still show the previous item's time.
        holder.tv_time.setText("");
        File file = getItem(position).getFile();
        // A missing or deleted file shows the placeholder picture and no time.
        if (file == null || !file.exists()) {
            holder.iv_photo.setImageResource(R.mipmap.pic_living_room_1);
            holder.tv_time.setVisibility(View.GONE);
        } else {
            // An .mp4 file gets a play badge and the HH:mm of its last-modified time. Glide is
            // handed the file itself to build the thumbnail.
            if (file.getAbsolutePath().endsWith(".mp4")) {
                holder.iv_play.setVisibility(View.VISIBLE);
                long timestamp = file.lastModified();
                String time = DateUtils.stampToDate(timestamp, "HH:mm");
                holder.tv_time.setText(time);
                holder.tv_time.setVisibility(View.VISIBLE);
                // Decoded at 300x300, and the resized result is kept in Glide's disk cache.
                Glide.with(context)
                        .load(file)
                        .placeholder(R.mipmap.pic_living_room_1)
                        .error(R.mipmap.pic_living_room_1)
                        .crossFade(500)
                        .override(300, 300)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(holder.iv_photo);
            } else {
                holder.iv_play.setVisibility(View.GONE);
                Glide.with(context)
                        .load(file)
                        .placeholder(R.mipmap.pic_living_room_1)
                        .error(R.mipmap.pic_living_room_1)
                        .crossFade(500)
                        .override(300, 300)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(holder.iv_photo);
                holder.tv_time.setVisibility(View.GONE);
            }
        }
        // The check icon shows only in edit mode. Its state comes from selectMap, and positions
        // not in the map show unchecked.
        holder.iv_select.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        if (selectMap.containsKey(position)) {
            Boolean flag = selectMap.get(position);
            holder.iv_select.setImageResource(flag ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
        } else
            holder.iv_select.setImageResource(R.mipmap.icon_uncheck);
        // The delete button stays hidden, yet each bind gives it a listener tied to this position.
        holder.tv_delete.setVisibility(View.GONE); //默认为不可见
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position, fileType);
            }

        });

        return v;
    }

    /**
     * Toggles a position: the first call stores true and later calls flip the flag. The grid is
     * not refreshed here.
     */
    public void setSelect(int position) {
        if (selectMap.containsKey(position)) {
            Boolean flag = selectMap.get(position);
            selectMap.put(position, !flag);
        } else
            selectMap.put(position, true);
    }

    /**
     * fileType picks only the prompt text. The entry at position is removed whatever its type.
     */
    public void showDeleteDialog(final int position, int fileType) {
        //显示对话框

        String info = fileType == FileType.PIC ? context.getString(R.string.delete_pic) : context.getString(R.string.delete_video);
        DialogUtil.showDialog(context,
                info, null,
                context.getString(R.string.think_about_it),
                context.getString(R.string.delete),
                new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        // The position is the one captured when the dialog opened. The file is
                        // deleted if it still exists, then the entry is dropped and the grid
                        // refreshed.
                        File file = fileList.get(position).getFile();
                        if (file.exists()) {
                            file.delete();
                        }


                        dialog.dismiss();
                        fileList.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                },
                false,
                true);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Leaving edit mode throws away all selections. The grid is not refreshed here.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (!editMode) {
            selectMap.clear();
        }
    }

    /**
     * Returns the live map, so a caller's changes affect the adapter.
     */
    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    protected class ViewHolder {
        public ImageView iv_photo;
        public TextView tv_delete;
        public ImageView iv_play;
        public ImageView iv_select;
        public RelativeLayout rl_main;
        public TextView tv_time;

    }

    protected class HeaderViewHolder {
        public TextView tv_header;
        public TextView tv_footer;
    }
}
