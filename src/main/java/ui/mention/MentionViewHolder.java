/*
 * Row holder for MentionAdapter, whose views are filled in after construction by
 * onCreateViewHolder.
 */
package ui.mention;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class MentionViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView avatar;
    public TextView fullName;
    /**
     * Declared here, so it hides RecyclerView.ViewHolder's itemView for code that uses this type.
     */
    public View itemView;

    public MentionViewHolder(View view) {
        super(view);
    }
}
