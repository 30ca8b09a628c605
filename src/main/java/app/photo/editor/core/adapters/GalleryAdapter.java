/*
 * Shows each file of the list as a bitmap decoded from its path and keeps the set of files picked
 * in delete mode. setDeleteMode rebinds every cell so frames appear or vanish, while a tap in
 * delete mode toggles one file and rebinds only that cell. The files field is the caller's own
 * list, so any change to it shows only after a notify call.
 */
package app.photo.editor.core.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of saved images. Each cell's tag is its position. A tap goes to onClickListener, or in
 * delete mode selects or unselects the file, whose cell is then framed.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<File> files;
    /**
     * This is read only while deleteMode is on, and setDeleteMode does not clear it, so an earlier
     * selection is framed again when delete mode returns.
     */
    public final List<File> selectedFiles = new ArrayList<>();
    public boolean deleteMode;
    /**
     * This must be set before any tap outside delete mode; it receives the cell, whose tag holds
     * the position.
     */
    public View.OnClickListener onClickListener;

    public GalleryAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final File file = files.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        // Background 0 clears any frame left on a recycled cell.
        imageView.setBackgroundResource(deleteMode && selectedFiles.contains(file) ? R.color.selected_item : 0);
        imageView.setTag(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deleteMode) {
                    onClickListener.onClick(v);
                    return;
                }
                // remove returns false when the file was not picked, so one call unselects and
                // otherwise selects: the first tap adds the file and the second removes it.
                if (!selectedFiles.remove(file))
                    selectedFiles.add(file);
                // getAdapterPosition is used because the bound position may be stale by the time
                // of the tap.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
