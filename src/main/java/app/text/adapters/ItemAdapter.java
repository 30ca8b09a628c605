package app.text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.R;

/**
 * A row or grid of image cells, of which one can be marked as selected.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemSelectListener {
        void onItemSelected(View view, int i);
    }

    public final Context context;
    /**
     * The marked item. 500 is beyond every list, so it marks none.
     */
    public int selectedPosition = 500;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Shows item i in the cell.
     */
    public abstract void bind(ImageView view, int i);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setBackgroundResource(position == selectedPosition ? R.color.selected_item : 0);
        bind(view, position);
    }
}
