package app.gallery.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the gallery's row holders; a section header row is a plain BaseViewHolder.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Header rows use this class directly, so it must stay concrete.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
