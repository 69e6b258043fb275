/*
 * Shows a matching dialog that cannot be cancelled and asks BuildRoomRepository for a room in one
 * of two modes. newInstance stores the mode, and onViewCreated reads it, sends the request and
 * observes EVENT_KEY_MATCH_ROOM for a HotRoomEntity. Each result starts an RxTimer countdown. One
 * tick shows success or failure, and a later tick enters the room and dismisses. The close button
 * and onDismiss both cancel the shared timer.
 */
package com.lanlanex.ubchat.livehall.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.NoLeakDialogFragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppConfig
import com.lanlanex.ubchat.common.utils.RxTimer
import com.lanlanex.ubchat.common.utils.RoomNavigator
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.repository.BuildRoomRepository
import com.lanlanex.ubchat.livehall.data.model.HotRoomEntity

class MatchingDialog : NoLeakDialogFragment() {

    /**
     * Mode read from the arguments. It stays 0 when there are no arguments, and 0 matches neither
     * mode, so no request is sent.
     */
    var mType = 0
    /**
     * Assigned in onViewCreated and cancelled by both the close button and onDismiss, so no tick
     * acts after the dialog has closed.
     */
    lateinit var timer : RxTimer
    companion object {
        //大厅热门房间
        const val HotRoom = 1
        //心动速配
        const val HeartBeat = 2

        /**
         * Keeps the mode in the fragment arguments under "type", which onViewCreated reads back.
         * Pass HotRoom or HeartBeat.
         */
        fun newInstance(type :Int): MatchingDialog {
            val matchingDialog = MatchingDialog()
            val bundle = Bundle()
            bundle.putInt("type",type)
            matchingDialog.arguments = bundle
            return matchingDialog
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no cancel and no outside-touch dismissal, the close button and the countdown are
        // the only ways out.
        if (dialog != null) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_friend_matching, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timer = RxTimer()
        Glide.with(context!!).asGif().load(R.mipmap.hall_home_icon_dialog_matching).into(requireView().findViewById<ImageView>(R.id.matching_icon))
        requireView().findViewById<TextView>(R.id.matching_state).text = "正在匹配中……"
        requireView().findViewById<TextView>(R.id.matching_tip).visibility = View.GONE
        arguments?.let {
            mType = it.get("type") as Int
        }
        // Both modes post to the same event key, so the one observer below handles either request.
        if (mType == HotRoom){
            BuildRoomRepository().matchHotRoom(BuildRoomRepository.EVENT_KEY_MATCH_ROOM)
        }else if (mType == HeartBeat){
            BuildRoomRepository().matchHeartBeat(BuildRoomRepository.EVENT_KEY_MATCH_ROOM)
        }
        // A result counts as success only when it is non-null and has a non-empty rid. For
        // example, an entity with an empty rid shows the failure icon and then just closes.
        LiveBus.getDefault().subscribe<HotRoomEntity>(BuildRoomRepository.EVENT_KEY_MATCH_ROOM,HotRoomEntity::class.java).observe(this, Observer {
            // Each result starts a countdown of 4. Only the ticks equal to 2 and 1 act.
            timer.countDown(4,object : RxTimer.TimerAction{
                override fun action(l: Long) {
                    if (l == 2L){
                        if (it != null && !TextUtils.isEmpty(it.rid)){
                            Glide.with(context!!).load(R.mipmap.hall_home_icon_dialog_matching_success).into(requireView().findViewById<ImageView>(R.id.matching_icon))
                            requireView().findViewById<TextView>(R.id.matching_state).text = "匹配成功"
                            requireView().findViewById<TextView>(R.id.matching_tip).visibility = View.VISIBLE
                        }else{
                            requireView().findViewById<TextView>(R.id.matching_state).text = "匹配失败"
                            Glide.with(context!!).load(R.mipmap.hall_home_icon_dialog_matching_failed).into(requireView().findViewById<ImageView>(R.id.matching_icon))
                        }
                    }else if (l == 1L){
                        if (it != null && !TextUtils.isEmpty(it.rid)){
                            // Only a heart-beat match sets AppConfig.fromHeartBeatMatch, and it
                            // does so before enterRoom.
                            if (mType == HeartBeat) {
                                AppConfig.fromHeartBeatMatch = true
                            }
                            RoomNavigator.enterRoom(context,it.rid)
                        }
                        // Runs on success and on failure, and works even after the state has been
                        // saved.
                        dismissAllowingStateLoss()
                    }
                }
            })
        })
        // Cancelling first keeps a pending tick from entering a room after the user has closed the
        // dialog.
        requireView().findViewById<ImageView>(R.id.matching_close).setOnClickListener {
            timer.cancel()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        timer.cancel()
    }
}
