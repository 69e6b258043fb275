/*
 * Shows a dialog for picking a sex filter, coded 0 for unlimited, 1 for man and 2 for woman.
 * newInstance puts the starting code into the arguments, and onViewCreated highlights the matching
 * option from them. Each option tap marks that option as the only selected one and saves its code
 * to PrefsManager right away. Pressing ok reads the code back from the selected view, posts it on
 * LiveBus under FILTER_SEX_SELECTED and closes the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.NoLeakDialogFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.utils.CommonKeys
import com.lanlanex.ubchat.common.utils.sp.PrefsManager
import com.lanlanex.ubchat.liveroom.R

/**
 * 筛选弹窗
 */
class ScreenShowRoomDialog : NoLeakDialogFragment(), View.OnClickListener {
    /**
     * Code sent by the ok button; it is set only in the ok branch and stays 0 when no option is
     * selected.
     */
    var sex = 0
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Color value 0 is fully transparent, so this replaces the window's default background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

    }
    companion object {



        /**
         * Use this factory so the "sex" argument that onViewCreated reads is present.
         */
        fun newInstance(sex:Int): ScreenShowRoomDialog {
           val  bundle= Bundle();
            bundle.putInt("sex", sex)
            val dialog1 = ScreenShowRoomDialog()
            dialog1.arguments = bundle
            return dialog1
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_friend_screen_show_room, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is read as an untyped value, so only the Ints 0, 1 and 2 match; a missing
        // or other value leaves all three options unselected.
        when (arguments?.get("sex")) {
            0 -> {
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = true
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = true
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.woman).isSelected = true
            }

        }
        requireView().findViewById<TextView>(R.id.man).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.woman).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unlimited).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.ok).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Throws if the click arrives with a null view.
        when (v!!.id) {
            R.id.man -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = true
                requireView().findViewById<TextView>(R.id.woman).isSelected = false
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = false
                // Saved on the tap itself, so the preference changes even if the dialog is closed
                // without pressing ok.
                PrefsManager.getInstance().saveScreenSex(1)
            }
            R.id.woman -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = false
                requireView().findViewById<TextView>(R.id.woman).isSelected = true
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = false
                PrefsManager.getInstance().saveScreenSex(2)
            }
            R.id.unlimited -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = false
                requireView().findViewById<TextView>(R.id.woman).isSelected = false
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = true
                PrefsManager.getInstance().saveScreenSex(0)
            }
            R.id.ok -> {
                // Checked in the order unlimited, man, woman; with nothing selected sex keeps its
                // previous value, 0 on first use.
                if (requireView().findViewById<TextView>(R.id.unlimited).isSelected) {
                    sex = 0
                } else {
                    if (requireView().findViewById<TextView>(R.id.man).isSelected) {
                        sex = 1
                    } else {
                        if (requireView().findViewById<TextView>(R.id.woman).isSelected) {
                            sex = 2
                        }
                    }
                }
                // Listeners subscribed to this key receive the chosen code, for example 2 after
                // woman was tapped.
                LiveBus.getInstance()
                    .postValue(CommonKeys.FILTER_SEX_SELECTED, sex)
                dismiss()
            }
        }
    }
}
