/*
 * Shows a list of fan groups, with each row holding a room's poster, title and ID plus a nested,
 * non-scrolling list of hosts built from that group's own list. setGroups replaces the backing
 * list and redraws every row. onBindViewHolder fills a row from the group at its position and
 * wires the poster click to RoomSwitcher with the room's rid. The activity and view model given to
 * the constructor are passed down to each nested FansHostListAdapter, so host rows share the
 * screen's view model.
 */
package com.lanlanex.ubchat.user.ui.activity.fans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.data.model.UserFansGroupEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.widget.ForbiddenScrollLayoutManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserJoinFansListAdapter extends RecyclerView.Adapter {

    private FragmentActivity activity;
    /**
     * Starts empty so getItemCount returns 0 before setGroups is called; setGroups may still store
     * null, which getItemCount also treats as 0.
     */
    private List<UserFansGroupEntity> groups = new ArrayList<>();
    private UserDetailsViewModel viewModel;

    public UserJoinFansListAdapter(FragmentActivity activity, UserDetailsViewModel userDetailsViewModel) {
        this.activity = activity;
        this.viewModel= userDetailsViewModel;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list only show after
     * another notify call.
     */
    public void setGroups(List<UserFansGroupEntity> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(activity).inflate(R.layout.rv_item_user_join_fans,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder userViewHolder = (RoomViewHolder)holder;
        UserFansGroupEntity roomTypeEntity = groups.get(position);
        ImageLoaderManager.getInstance().loadImage(activity,roomTypeEntity.getRoom_info().getPhonehallposter(), userViewHolder.roomCover);
        userViewHolder.roomName.setText(roomTypeEntity.getRoom_info().getMobilelivetitle());
        userViewHolder.roomId.setText("ID:"+roomTypeEntity.getRoom_info().getRid());
        // The nested adapter is only replaced when the group has hosts; otherwise it is cleared
        // so a recycled row whose new group has an empty list shows no hosts.
        if(roomTypeEntity.getList().size()>0){
            // A fresh nested adapter and layout manager are built on each bind, so a recycled row
            // never shows hosts from the group it held before.
            FansHostListAdapter fansHostListAdapter=new FansHostListAdapter(activity, roomTypeEntity.getList(),viewModel);
            userViewHolder.hostList.setAdapter(fansHostListAdapter);
            userViewHolder.hostList.setLayoutManager(new ForbiddenScrollLayoutManager(activity)) ;
        }else{
            userViewHolder.hostList.setAdapter(null);
        }

        // The listener is set again on every bind so it captures this row's current group, and a
        // recycled row therefore opens the room it now shows.
        userViewHolder.roomCover.setOnClickListener(view-> enterRoom(roomTypeEntity, view));
    }


    private void enterRoom(UserFansGroupEntity roomTypeEntity, View view) {
        RoomSwitcher.enterRoom(activity,roomTypeEntity.getRoom_info().getRid());
    }

    @Override
    public int getItemCount() {
        return null==groups?0:groups.size();
    }

    class RoomViewHolder extends RecyclerView.ViewHolder{
        public ImageView roomCover;
        public TextView roomName;
        public TextView roomId;
        public  RecyclerView hostList;

        public RoomViewHolder(View itemView) {
            super(itemView);
            roomCover = itemView.findViewById(R.id.iv_room);
            roomName=itemView.findViewById(R.id.tv_room_name);
            roomId=itemView.findViewById(R.id.tv_room_id);
            hostList=itemView.findViewById(R.id.rv_host_list);
        }
    }
}
