/*
 * Shows a three-way choice (unlimited, man, woman) as selectable text views, and preselects the
 * code passed through newInstance. Each option tap updates the three selection states and stores
 * the code 0, 1 or 2 through MicUtils.ConfigHolder at once. The OK button reads back which view is
 * selected, sends that code on LiveBus under SCREEN_SEX, then closes the dialog. Between taps and
 * OK, the selected state of the views is the only record of the choice; the sex field just carries
 * the code into the event.
 */
package com.lanlanex.ubchat.livehall.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.NoLeakDialogFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.utils.CommonEvents
import com.lanlanex.ubchat.common.utils.MicUtils
import com.lanlanex.ubchat.livehall.R

class ScreenDialog : NoLeakDialogFragment(), View.OnClickListener {

    /**
     * Holds the code last sent on OK. If no option is selected when OK is pressed, it keeps its
     * previous value, which is 0 the first time.
     */
    var sex: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background lets the inflated layout's own drawing show instead of
        // the default dialog background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_friend_screen, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This local shadows the field. The Bundle value is compared against the Int codes, so a
        // missing key (null) or any other number leaves all three options unselected.
        val sex = arguments?.get("sex")
        if (sex == 0) {
            requireView().findViewById<TextView>(R.id.unlimited).isSelected = true
        } else if (sex == 1) {
            requireView().findViewById<TextView>(R.id.man).isSelected = true
        } else if (sex == 2) {
            requireView().findViewById<TextView>(R.id.woman).isSelected = true
        }



        requireView().findViewById<TextView>(R.id.man).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.woman).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unlimited).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.ok).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each option branch leaves exactly one of the three views selected, so the OK branch
        // finds a single match. A tapped option is already stored even if the dialog is closed
        // without OK.
        when (v!!.id) {
            R.id.man -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = true
                requireView().findViewById<TextView>(R.id.woman).isSelected = false
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = false
                MicUtils.ConfigHolder.getInstance().setScreenSex(1)
            }
            R.id.woman -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = false
                requireView().findViewById<TextView>(R.id.woman).isSelected = true
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = false
                MicUtils.ConfigHolder.getInstance().setScreenSex(2)
            }
            R.id.unlimited -> {
                requireView().findViewById<TextView>(R.id.man).isSelected = false
                requireView().findViewById<TextView>(R.id.woman).isSelected = false
                requireView().findViewById<TextView>(R.id.unlimited).isSelected = true
                MicUtils.ConfigHolder.getInstance().setScreenSex(0)
            }
            R.id.ok -> {
                // Maps the selected view back to its code; for example, with man selected,
                // SCREEN_SEX carries 1.
                if (requireView().findViewById<TextView>(R.id.unlimited).isSelected) {
                    sex = 0
                } else if (requireView().findViewById<TextView>(R.id.man).isSelected) {
                    sex = 1
                } else if (requireView().findViewById<TextView>(R.id.woman).isSelected) {
                    sex = 2
                }
                LiveBus.getDefault().sendEvent(CommonEvents.EventKeys.SCREEN_SEX, sex)
                dismiss()
            }
        }
    }


    companion object{
        /**
         * Puts the code under "sex" in the fragment arguments, which onViewCreated reads to
         * preselect an option and which survive fragment recreation.
         */
        fun newInstance(sex: Int): ScreenDialog {
            val args = Bundle()
            args.putInt("sex", sex)
            val fragment = ScreenDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
