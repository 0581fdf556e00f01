/*
 * Flattens a list of AbsentUserList objects into a single run of rows. getItemCount adds up the
 * sizes of their message lists, and onBindViewHolder walks the lists in order to find the one that
 * holds a position. players is public and read on every call, so a caller that changes it, or
 * removes decided check-ins from a message list, must notify the adapter. No message list may be
 * null.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.AbsentUserList;

import java.util.List;

/**
 * Check-ins awaiting approval for the user log: one row per check-in of every list in players,
 * in order.
 */
public class PlayersDataAdapter extends RecyclerView.Adapter<PlayersDataAdapter.ViewHolder> {

    public List<AbsentUserList> players;
    private Context context;

    public PlayersDataAdapter(Context context, List<AbsentUserList> players) {
        this.context = context;
        this.players = players;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cart_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the position falls inside this list, its entry is bound; otherwise the list's size is
        // subtracted and the walk moves on. With sizes 3 and 2, position 4 skips the first list (4
        // - 3 = 1) and binds index 1 of the second.
        for (AbsentUserList list : players) {
            if (position < list.getmessage().size()) {
                AbsentUserList.MessageBean checkIn = list.getmessage().get(position);
                holder.name.setText(checkIn.getUser_name());
                holder.txtdate.setText(checkIn.getDate());
                holder.location.setText(checkIn.getLocation());
                holder.outin.setText(checkIn.getFence());
                return;
            }
            position -= list.getmessage().size();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (AbsentUserList list : players) {
            count += list.getmessage().size();
        }
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView txtdate;
        TextView location;
        TextView outin;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            txtdate = itemView.findViewById(R.id.txtdate);
            location = itemView.findViewById(R.id.location);
            outin = itemView.findViewById(R.id.outin);
        }
    }
}
