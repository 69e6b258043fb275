/*
 * Shows a list of common chat phrases and lets the user add and delete custom ones. Phrases
 * fetched through ChatViewModel arrive on commonWordsKey and are merged with custom phrases, which
 * are stored as a JSON list under "CommonWords" in SpHelper; the custom phrases go first. mList is
 * what the adapter shows, and commonWordslList mirrors the stored custom phrases; getUserList
 * reloads it before it is changed and saved. Tapping a row closes the screen and posts its text on
 * MsgKeys.keySix, and the iAdd flag records whether the editor is showing.
 */
package com.lanlanex.ubchat.msg.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.adapter.CommonWordsAdapter;
import com.lanlanex.ubchat.msg.data.MsgKeys;

import java.util.ArrayList;
import java.util.List;

public class CommonWordsActivity extends AbsLifecycleActivity<ChatViewModel> {

    private TextView ivFqbarRightText,ivFqbarRightSucceText,tvCommonWordsClear,tvCommonWordsCount;
    private RecyclerView mCommonWordsRecycle;
    private LinearLayout llEditor;
    private EditText etEditor;
    private CommonWordsAdapter commonWordsAdapter;
    /**
     * In-memory copy of the stored custom phrases. getUserList replaces it whenever stored JSON
     * exists, so it must be reloaded before any edit that is written back.
     */
    private List<CommonWordItem> commonWordslList=new ArrayList<>();
    /**
     * Rows shown by the adapter, holding server phrases and custom ones together, with custom ones
     * at the front.
     */
    private List<CommonWordItem> mList=new ArrayList<>();
    /**
     * True while the editor replaces the list; the back button then closes the editor instead of
     * the screen.
     */
    boolean iAdd=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_words;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Starts the fetch, whose result comes back on commonWordsKey and is handled in
        // dataObserver; the user's sex value is what is passed as the userId argument.
        mViewModel.loadCommonWords(AppMemContext.getUserEntity().getSex());
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("自定义常用语");
        ivFqbarRightText = findViewById(R.id.iv_fqbar_right_text);
        ivFqbarRightSucceText = findViewById(R.id.iv_fqbar_right_succe_text);
        mCommonWordsRecycle = findViewById(R.id.commonWordsRecycle);
        llEditor = findViewById(R.id.ll_editor);
        etEditor = findViewById(R.id.et_editor);
        tvCommonWordsClear = findViewById(R.id.tv_common_words_clear);
        tvCommonWordsCount = findViewById(R.id.tv_common_words_count);
        ivFqbarRightText.setText("添加");//添加
        ivFqbarRightText.setVisibility(View.VISIBLE);
        ivFqbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode changes four views, and the confirm and back handlers undo
                // exactly these changes, so all three handlers must be kept in step.
                mCommonWordsRecycle.setVisibility(View.GONE);
                ivFqbarRightText.setVisibility(View.GONE);
                ivFqbarRightSucceText.setVisibility(View.VISIBLE);
                llEditor.setVisibility(View.VISIBLE);
                iAdd=true;//从添加数据弹回来标识符
            }
        });
        tvCommonWordsClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etEditor.setText("");
            }
        });
        etEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text, and the counter shows the
                // current length against 50; for example, 12 characters give "12/50".
                if (s.length()==0){
                    tvCommonWordsClear.setVisibility(View.GONE);
                }else{
                    ivFqbarRightSucceText.setTextColor(getResources().getColor(R.color.comfirm_color));
                    tvCommonWordsClear.setVisibility(View.VISIBLE);
                }
                tvCommonWordsCount.setText(s.length()+"/50");
            }
        });
        ivFqbarRightSucceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming is refused with a toast and the editor stays
                // open; otherwise the editor closes before addData saves the trimmed text.
                if (!TextUtils.equals(etEditor.getText().toString().trim(), "")) {
                    iAdd = false;
                    mCommonWordsRecycle.setVisibility(View.VISIBLE);
                    ivFqbarRightText.setVisibility(View.VISIBLE);
                    ivFqbarRightSucceText.setVisibility(View.GONE);
                    llEditor.setVisibility(View.GONE);
                    addData();//添加数据
                    etEditor.setText("");//成功后将内容置为空
                } else {
                    ToastHelper.showLong("自定义内容不能为空");
                }
            }
        });
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, back discards the draft and returns to the list; only from the
                // list does it finish the activity.
                if (iAdd){
                    iAdd=false;
                    mCommonWordsRecycle.setVisibility(View.VISIBLE);
                    ivFqbarRightText.setVisibility(View.VISIBLE);
                    ivFqbarRightSucceText.setVisibility(View.GONE);
                    llEditor.setVisibility(View.GONE);
                    etEditor.setText("");
                }else{
                    finish();
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mCommonWordsRecycle.setLayoutManager(layoutManager);
        commonWordsAdapter = new CommonWordsAdapter();
        commonWordsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index mList, the list handed to the adapter. Only custom rows open the
                // delete dialog and server phrases ignore the long press, but returning true
                // consumes the press in both cases.
                if  (mList.get(position).getCustom()){
                    GeneralDialog dialog=new GeneralDialog(CommonWordsActivity.this);
                    dialog.setTitle("删除自定义用语");
                    dialog.setContent("确定删除吗");
                    dialog.setBtnText("否","是");
                    dialog.setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The stored list is searched by content. possback comes from the last
                            // getUserList call, which also set commonWordslList to that same list,
                            // so SPremove can remove it by reference.
                            if (null!=getUserList() && getUserList().size()>0){
                                for (int i = 0; i < getUserList().size(); i++) {
                                    if (TextUtils.equals(getUserList().get(i).getContent() + "", mList.get(position).getContent())){
                                        CommonWordItem possback = getUserList().get(i);
                                        SPremove(possback);//去函数里面判断list不能等于0 size不能等于0
                                        break;
                                    }
                                }
                            }
                            // The row is removed from mList whether or not a stored match was
                            // found, and then the whole list is redrawn.
                            mList.remove(position);
                            dialog.dismiss();
                            commonWordsAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
                return true;
            }
        });
        commonWordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen phrase's text goes to listeners of MsgKeys.keySix as the screen
                // closes.
                finish();//返回
                LiveBus.getInstance().postEvent(MsgKeys.keySix,mList.get(position).getContent());//发送消息
            }
        });
        mCommonWordsRecycle.setAdapter(commonWordsAdapter);
    }

    public void addData() {
        if (!TextUtils.equals(etEditor.getText().toString().trim(), "")) {
            saveUserInfo(etEditor.getText().toString().trim());
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The payload is read as a raw List, and each element is turned into text by string
        // concatenation, so non-string elements become their toString form.
        LiveBus.getInstance().getEvent(mViewModel.commonWordsKey, List.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object data) {
                        setWords((List) data);
                    }

                    public void setWords(List data) {
                        // Server phrases are appended to mList as non-custom rows, and mList is
                        // not cleared first.
                        for (int i=0;i<data.size();i++){
                            CommonWordItem item=new CommonWordItem();
                            item.setContent(data.get(i)+"");
                            item.setCustom(false);
                            mList.add(item);
                        }
                        if (null!=getUserList() && getUserList().size()>0){
                            // Walking the stored list backwards and inserting each item at index 0
                            // keeps the stored order at the front. For example, stored [x, y]
                            // inserts y and then x, giving [x, y, server phrases...].
                            for (int i = getUserList().size(); i >0 ; i--) {
                                CommonWordItem item=new CommonWordItem();
                                item.setContent(getUserList().get(i-1).getContent()+"");
                                item.setCustom(true);
                                mList.add(0,item);//从后面添加到前面，要先添加的放在最后面
                            }
                        }
                        commonWordsAdapter.setNewData(mList);
                    }
                });

    }

    public void saveUserInfo(String content) {
        CommonWordItem register1;
        // An empty string returns with nothing saved, while a null content carries on.
        if (null != content && TextUtils.isEmpty(content)) return;
        // commonWordslList is reloaded from storage here, through getUserList, before either
        // branch runs.
        getUserList();
        // For the first custom phrase, a fresh list holds only the new item, which also goes to
        // the top of mList, and this one-item list is stored as JSON.
        if (null == commonWordslList || commonWordslList.size() == 0) {
            register1 = new CommonWordItem();
            register1.setContent(content);
            register1.setCustom(true);
            mList.add(0,register1);//添加数据
            commonWordslList=new ArrayList<>();//避免空指针
            commonWordslList.add(register1);
            Gson gson = new Gson();
            String jsonString = gson.toJson(commonWordslList);
            SpHelper.getInstance().put("CommonWords", jsonString);
            commonWordsAdapter.notifyDataSetChanged();//刷新界面
        } else {
            // A phrase that is already stored is removed from both lists by content and then added
            // again at the front, so adding it again moves it to the top instead of duplicating
            // it; for example, stored [a, b] plus "b" becomes [b, a].
            for (int i = 0; i < commonWordslList.size(); i++) {
                if (TextUtils.equals(commonWordslList.get(i).getContent() + "", content)) {
                        commonWordslList.remove(commonWordslList.get(i));//去除的是一样的内容，不是第几个
                        break;
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(mList.get(i).getContent(), content)) {
                    mList.remove(mList.get(i));//去除的是一样的内容，不是第几个
                    break;
                }
            }
            register1 = new CommonWordItem();
            register1.setContent(content);
            register1.setCustom(true);
            mList.add(0,register1);
            commonWordslList.add(0,register1);
            Gson gson = new Gson();
            String jsonString = gson.toJson(commonWordslList);
            SpHelper.getInstance().put("CommonWords", jsonString);
            commonWordsAdapter.notifyDataSetChanged();
            etEditor.setText("");
        }
    }

    public void SPremove(CommonWordItem register1) {
            // With no stored phrases nothing is written. Otherwise the first entry with matching
            // content leads to removing register1 itself, and the list is saved whether or not a
            // match was found.
            if (null == commonWordslList || commonWordslList.size() == 0) {
            } else {
                for (int i = 0; i < commonWordslList.size(); i++) {
                    if (TextUtils.equals(commonWordslList.get(i).getContent(), register1.getContent())) {
                        commonWordslList.remove(register1);
                        break;
                    }
                }
                Gson gson = new Gson();
                String jsonString = gson.toJson(commonWordslList);
                SpHelper.getInstance().put("CommonWords", jsonString);
            }
        }


    /**
     * When stored JSON is present, this parses it, replaces commonWordslList with the result and
     * returns it. When nothing is stored it returns the current in-memory list unchanged, which
     * may be empty.
     */
    public List<CommonWordItem> getUserList() {
        String jsonString = SpHelper.getInstance().getString("CommonWords", "");
        if (TextUtils.isEmpty(jsonString)) {
            return commonWordslList;
        }
        Gson gson = new Gson();
        commonWordslList=    gson.fromJson(jsonString, new TypeToken<List<CommonWordItem>>() {
        }.getType());
        return commonWordslList;
    }


    /**
     * Gson writes its two fields, content and custom, to the stored JSON and reads them back;
     * custom marks user-added phrases, which are the only ones that can be deleted.
     */
    public class CommonWordItem {
        private String content;
        private Boolean custom;//是否自定义

        public void setContent(String content) {
            this.content = content;
        }

        public void setCustom(Boolean custom) {
            this.custom = custom;
        }

        public String getContent() {
            return content;
        }

        public Boolean getCustom() {
            return custom;
        }
    }

}
