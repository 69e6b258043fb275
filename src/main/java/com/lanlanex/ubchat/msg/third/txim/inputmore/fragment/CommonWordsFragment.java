/*
 * Shows a tappable list of quick-reply chat phrases and hands the tapped phrase to a listener.
 * onCreate parses a JSON string array, read from a preference cache or from a bundled asset when
 * the cache is empty, into phrases. onViewCreated then builds the adapter on that same list, so
 * loading must happen first. The adapter and its click handler share selectedPosition to decide
 * which row is drawn highlighted.
 */
package com.lanlanex.ubchat.msg.third.txim.inputmore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;
import com.lanlanex.ubchat.common.utils.AssetUtils;
import com.lanlanex.ubchat.common.utils.prefs.PreferenceStore;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.third.txim.TxImManager;

import java.util.ArrayList;
import java.util.List;

public class CommonWordsFragment extends BaseInputFragment {

    private RecyclerView recyclerView;

    private CommonWordsAdapter adapter;

    /**
     * -1 means no row is highlighted yet; a click replaces it with the tapped row's adapter
     * position.
     */
    private int selectedPosition = -1;
    private long lastClickTime;

    /**
     * This empty list is replaced by the parsed list in onCreate before any adapter exists.
     */
    private List<String> phrases = new ArrayList<>(10);

    private OnWordSelectedListener listener;

    private static final String PHRASE_FILE_NAME = "common_chat_phrase.json";

    public static CommonWordsFragment newInstance() {
        Bundle args = new Bundle();

        CommonWordsFragment fragment = new CommonWordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading here, before onViewCreated, ensures initViews hands the parsed list, not the
        // empty initial one, to the adapter.
        loadPhrases();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_input_common_words_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    // Cached phrases take precedence over the bundled asset file
    private void loadPhrases() {
        String cache = PreferenceStore.getString("KEY_CHAT_COMMON_PHRASE", "");
        // An empty or missing cache string falls back to reading the asset file.
        String phraseJson = TextUtils.isEmpty(cache) ? AssetUtils.readAsset(TxImManager.getContext(), PHRASE_FILE_NAME) : cache;
        // The JSON must be an array of strings; the list produced here is the exact instance the
        // adapter later shows.
        phrases = GsonUtils.fromJson(phraseJson, new TypeToken<List<String>>() {
        }.getType());
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(TxImManager.getContext()));
        // The adapter receives the fragment's phrases list itself.
        adapter = new CommonWordsAdapter(R.layout.item_chat_custom_action, phrases);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With no listener set, taps still move the highlight but send nothing.
     */
    public void setOnWordSelectedListener(OnWordSelectedListener onWordSelectedListener) {
        listener = onWordSelectedListener;
    }

    private class CommonWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        CommonWordsAdapter(int itemLayoutId, List<String> actionList) {
            super(itemLayoutId, actionList);
        }

        @Override
        protected void convert(BaseViewHolder holder, String word) {
            bindWord(holder, word);
        }

        protected void bindWord(final BaseViewHolder holder, final String word) {
            TextView textView = holder.getView(R.id.commonWord);
            textView.setText(word);
            // Holders are recycled, so both branches set colour and background; otherwise a reused
            // row could keep an old highlight.
            if (holder.getAdapterPosition() == selectedPosition) {
                textView.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
                textView.setBackgroundResource(R.drawable.bg_item_common_words_select);
            } else {
                textView.setTextColor(getResources().getColor(R.color.hall_home_bdbdbd));
                textView.setBackgroundResource(R.drawable.bg_item_common_words);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read at click time, not bind time, so it matches the row's
                    // current place in the adapter.
                    int pos = holder.getAdapterPosition();
                    // Only a change of row refreshes: for example with row 2 selected, tapping row
                    // 5 rebinds row 2 without the highlight and row 5 with it. Tapping the
                    // selected row again skips this and only re-sends its word.
                    if(selectedPosition != pos) {
                        notifyItemChanged(selectedPosition);
                        selectedPosition = pos;
                        notifyItemChanged(selectedPosition);
                    }
                    // The listener is called on every tap, including repeated taps on the same
                    // row.
                    if (listener != null) {
                        listener.onWordSelected(word);
                    }
                }
            });
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the last row gets a 10dp bottom margin; the else branch clears it on recycled
            // holders that were last before.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                layoutParams.bottomMargin = ScreenUtil.getPxByDp(10);
            } else {
                layoutParams.bottomMargin = 0;
            }
        }
    }

    public interface OnWordSelectedListener {
        void onWordSelected(String content);
    }

    public static final int MAX_PHRASE_COUNT = 3000;
}
