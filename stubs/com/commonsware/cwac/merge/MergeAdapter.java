// Stand-in for the CWAC MergeAdapter library (com.commonsware.cwac.merge):
// one ListAdapter over several adapters and single views, shown one after another.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();
    private final DataSetObserver forwarder = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(forwarder);
        notifyDataSetChanged();
    }

    public void addView(View view, boolean enabled) {
        pieces.add(new ViewPiece(view, enabled));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getCount();
        }
        return total;
    }

    /** Finds the piece holding a merged position; offset[0] becomes the position inside it. */
    private ListAdapter pieceAt(int position, int[] offset) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                offset[0] = position;
                return piece;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position + " past the end");
    }

    @Override
    public Object getItem(int position) {
        int[] at = new int[1];
        return pieceAt(position, at).getItem(at[0]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = new int[1];
        return pieceAt(position, at).getItemId(at[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = new int[1];
        return pieceAt(position, at).getView(at[0], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            if (!(piece instanceof ViewPiece)) {
                total += piece.getViewTypeCount();
            }
        }
        return Math.max(total, 1);
    }

    /** Types of each adapter piece are shifted past those of the pieces before it. */
    @Override
    public int getItemViewType(int position) {
        int base = 0;
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                int type = piece.getItemViewType(position);
                return type < 0 ? type : base + type;
            }
            position -= size;
            if (!(piece instanceof ViewPiece)) {
                base += piece.getViewTypeCount();
            }
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (ListAdapter piece : pieces) {
            if (!piece.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] at = new int[1];
        return pieceAt(position, at).isEnabled(at[0]);
    }

    /** A one-row piece showing a fixed view, never recycled into other rows. */
    private static class ViewPiece extends BaseAdapter {
        private final View view;
        private final boolean enabled;

        ViewPiece(View view, boolean enabled) {
            this.view = view;
            this.enabled = enabled;
        }

        public int getCount() {
            return 1;
        }

        public Object getItem(int position) {
            return view;
        }

        public long getItemId(int position) {
            return -1;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return enabled;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabled;
        }
    }
}
