package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MinePostResult.MinePost;

import java.util.List;

/**
 * Post list of a user's page: MinePostAdapter's rows, but they do not open the post themselves (the
 * list's item click does), and the owner's own rows carry a delete button.
 */
public class PersonalDynamicAdapter extends MinePostAdapter implements View.OnClickListener {

    public interface OnItemDeleteListener {
        /** position is the index in the adapter's list. */
        void onDelete(int position);
    }

    private boolean deletable;
    private OnItemDeleteListener deleteListener;

    public PersonalDynamicAdapter(Context context, List<MinePost> posts, ListView listView, boolean deletable) {
        super(context, posts, listView);
        this.deletable = deletable;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Clears the row's own click handler and makes the row non-clickable, so the list's item
        // click receives the tap.
        row.setOnClickListener(null);
        row.setClickable(false);
        View deleteView = row.findViewById(R.id.personal_dynamic_delete);
        // One listener, the adapter itself, serves every delete button and tells them apart by
        // tag.
        deleteView.setOnClickListener(this);
        deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);
        // The tag is reset on every bind, or a recycled row's button would report its old
        // position.
        deleteView.setTag(position);
        return row;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personal_dynamic_delete && deleteListener != null) {
            // Taps are dropped while no delete listener is set.
            deleteListener.onDelete((Integer) v.getTag());
        }
    }
}
