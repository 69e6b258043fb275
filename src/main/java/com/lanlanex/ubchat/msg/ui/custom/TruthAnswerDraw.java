/*
 * Shows the answer text of a TruthAnswerEntity; self picks both the right-hand layout and the
 * right bubble background, otherwise the left ones.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.model.TruthAnswerEntity;

 /**
  * Package-private, so only code in this package can call draw.
  */
 class TruthAnswerDraw {

     static void draw(ViewConsumer viewConsumer, TruthAnswerEntity msg, Context context, boolean self){

         View view;
         if (self) {
             view = LayoutInflater.from(context).inflate(R.layout.item_custom_truth_right_answer, null);
         } else {
             view = LayoutInflater.from(context).inflate(R.layout.item_custom_truth_answer, null);
         }

         TextView answer = view.findViewById(R.id.answer);

         if (self){
             answer.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
         }else {
             answer.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
         }
         answer.setText(msg.getAnswer());
         viewConsumer.addView(view);
    }

}
