/*
 * Lets the user choose a price from a list in a wheel picker and reports it through
 * GoldCoinsCallback. setupWheel turns each MessagePriceBean into a label: a value of 0 becomes
 * "免费", and others become value + "钻石" + ext. It preselects the entry equal to the current price
 * and places the wheel in fl_wheel. selectedIndex is updated by both the preset and the wheel's
 * select listener. Submit reads it, uses index 0 when it is still -1, calls the callback if one is
 * set, and then dismisses.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.pickerView.WheelView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ChatPriceListEntity;

import java.util.ArrayList;
import java.util.List;

public class PriceWheelDialogs {
   public static class GoldCoinsDialog extends LegacyDialogs.LegacyDialogBuilder<GoldCoinsDialog> {

      /**
       * Null until setGoldCoinsCallback is called; submit then only dismisses.
       */
      private GoldCoinsCallback callback;
      /**
       * -1 means no item was preset or scrolled to, so submit falls back to the first item.
       */
      private int selectedIndex = -1;
      private int pendingValue = 0;

      public GoldCoinsDialog(FragmentActivity activity, List<ChatPriceListEntity.MessagePriceBean> messagePrices, int price, String type) {
         super(activity);
         setContentView(R.layout.dialog_setgoldcoins);

          setupWheel(messagePrices, price, type);
      }

      private void setupWheel(List<ChatPriceListEntity.MessagePriceBean> messagePrices, int price, String type) {

         WheelView wheelView = new WheelView(getContext(), 0);
         wheelView.setLineSpaceMultiplier(2);
         wheelView.setTextPadding(-1);

         wheelView.setTypeface(Typeface.DEFAULT);
         wheelView.setTextColor(
                 getContext().getResources().getColor(R.color.edit_hintbg),
                 getContext().getResources().getColor(R.color.black)
         );
         wheelView.setDividerConfig(new WheelView.DividerConfig());
         wheelView.setOffset(3);
         wheelView.setCycleDisable(true);
         wheelView.setUseWeight(true);
         wheelView.setTextSizeAutoFit(true);

         List<String> list = new ArrayList<>();
         // Labels are added in the same order as messagePrices, so a wheel index maps straight
         // back to a bean; a null or empty list leaves the wheel with no items.
         if (messagePrices != null && messagePrices.size() > 0) {
            for (int i = 0; i < messagePrices.size(); i++) {
                if (messagePrices.get(i).getVal() == 0) {
                    list.add("免费");
                }else{
                    if (TextUtils.equals(type,"message_price")) {
                        list.add(messagePrices.get(i).getVal() + "钻石" + messagePrices.get(i).getExt());
                    } else {
                        list.add(messagePrices.get(i).getVal() + "钻石" + messagePrices.get(i).getExt());
                    }
                }
            }
         }
         wheelView.setItems(list);

          wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
              @Override
              public void onSelected(int i) {
                  selectedIndex = i;
              }
          });

          // The selection set here also updates selectedIndex, so submitting without scrolling
          // returns the preset price.
          if (messagePrices != null && messagePrices.size() > 0) {
              // The loop does not stop at the first match, so with duplicate values the last one
              // wins. For example, vals [0,10,10] with price 10 selects index 2. With no match,
              // selectedIndex stays -1.
              for (int i = 0; i < messagePrices.size(); i++) {
                  if (messagePrices.get(i).getVal() == price) {
                      wheelView.setSelectedIndex(i);
                      selectedIndex = i;
                  }
              }
          }

          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                  FrameLayout.LayoutParams.MATCH_PARENT,
                  FrameLayout.LayoutParams.MATCH_PARENT);

          ((TextView) findViewById(R.id.tv_title)).setText("价格");



          // 获取滚轮容器
          FrameLayout wrapLayout = findViewById(R.id.fl_wheel);
          // Clears anything the layout placed in fl_wheel, so only this wheel is shown there.
          wrapLayout.removeAllViews();
          wrapLayout.addView(wheelView, params);

          findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if (callback != null) {
                      try {
                          // Reports the item at selectedIndex, or item 0 if nothing was
                          // selected.
                          if (selectedIndex != -1) {
                              // Example: vals [0,20,50] with selectedIndex 1 reports
                              // onGoldCoinsBack(20, 1).
                              callback.onGoldCoinsBack(messagePrices.get(selectedIndex).getVal(),selectedIndex);

                          } else {
                              callback.onGoldCoinsBack(messagePrices.get(0).getVal(),0);

                          }
                      } catch(Exception e) {

                          callback.onGoldCoinsBack(messagePrices.get(0).getVal(),0);

                      }
                  }
                  // Dismisses on every submit, whether or not a callback was set.
                  getDialog().dismiss();
              }
          });





      }

      /**
       * Returns this so the setter can be chained after the constructor.
       */
      public GoldCoinsDialog setGoldCoinsCallback(GoldCoinsCallback callback) {
         this.callback = callback;
         return this;
      }









   }



   public interface GoldCoinsCallback{
      /**
       * price is the chosen bean's val, and position is its index in the list passed to the
       * dialog.
       */
      void onGoldCoinsBack(int price,int position);
   }


}
